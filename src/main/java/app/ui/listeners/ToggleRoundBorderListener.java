/*
 * Flips the progress bar's round border flag and sets the icon on the clicked row from the new
 * value: ic_done when the border is on, ic_circle when it is off.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

public class ToggleRoundBorderListener implements View.OnClickListener {

    public final CircularProgressBar progressBar;

    public ToggleRoundBorderListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // The icon is read back from the bar after the change. The row must be a ViewGroup whose
        // first child is a RelativeLayout holding the ImageView as its first child.
        progressBar.setRoundBorder(!progressBar.getRoundBorder());
        ((ImageView) (((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0))).
                setImageResource(progressBar.getRoundBorder() ?
                        R.drawable.ic_done : R.drawable.ic_circle);
    }
}
