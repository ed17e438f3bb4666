/*
 * Toggles the circular progress bar on and off using PlaybackState.loaded and updates the checkbox
 * icon inside the clicked row. Action sheet rows 1 to 5 are enabled only while the bar is visible.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.main.util.ViewUtils;
import app.player.PlaybackState;
import app.popup.ActionSheet;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

public class ToggleProgressBarListener implements View.OnClickListener {

    public final PlaybackState settings;
    public final CircularProgressBar progressBar;
    public final Activity activity;
    public final ActionSheet callback;

    public ToggleProgressBarListener(PlaybackState settings, CircularProgressBar progressBar,
                                     Activity activity, ActionSheet callback) {
        this.settings = settings;
        this.progressBar = progressBar;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before anything reads it. The clicked row must be a ViewGroup whose
        // first child is a RelativeLayout with the icon as its second child.
        settings.loaded = !settings.loaded;
        ((ImageView) (((RelativeLayout) ((ViewGroup) view).getChildAt(0)).
                getChildAt(1))).setImageResource(settings.loaded ?
                R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        // Showing sets VISIBLE before the zoom-in starts; hiding starts the zoom-out and then sets
        // GONE.
        if (settings.loaded) {
            progressBar.setVisibility(View.VISIBLE);
            ViewUtils.startAnimation(activity, progressBar, R.anim.zoom_enter);
        } else {
            ViewUtils.startAnimation(activity, progressBar, R.anim.zoom_exit);
            progressBar.setVisibility(View.GONE);
        }
        // Row 0 is left as it is; rows 1 through 5 follow the flag.
        callback.setItemEnabled(1, settings.loaded);
        callback.setItemEnabled(2, settings.loaded);
        callback.setItemEnabled(3, settings.loaded);
        callback.setItemEnabled(4, settings.loaded);
        callback.setItemEnabled(5, settings.loaded);
    }
}
