/*
 * Toggles the flipped flag in the shared SpectrumInfo, asks the TimerCallback to refresh through
 * onStart, and swaps the icon in the clicked row to match the new state.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class FlipClick implements View.OnClickListener{
    public final SpectrumInfo state;
    public final TimerCallback refresher;

    public FlipClick(SpectrumInfo state, TimerCallback refresher) {
        this.state = state;
        this.refresher = refresher;
    }

    @Override
    public void onClick(View view) {
        this.state.flipped = !this.state.flipped;
        // The clicked view must be a ViewGroup whose first child is a RelativeLayout whose first
        // child is an ImageView; the next line casts along that path.
        refresher.onStart();
        ((ImageView) ((RelativeLayout) ((ViewGroup) view).getChildAt(0)).getChildAt(0)).setImageResource(this.state.flipped ? R.drawable.ic_done : R.drawable.ic_flip_vertical);
    }
}
