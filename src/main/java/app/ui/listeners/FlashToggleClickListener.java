/*
 * Flips the flashOn flag on the shared SpectrumInfo, notifies the host, and swaps the tapped row's
 * icon to show the new state.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class FlashToggleClickListener implements View.OnClickListener {
    public final TimerCallback host;

    public final SpectrumInfo settings;

    public FlashToggleClickListener(SpectrumInfo settings, TimerCallback host) {
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.settings.flashOn = !this.settings.flashOn;
        // The host is told only after the flag flips, so it reads the new value. The icon is found
        // by position: the first child of the first child of the clicked view. That child must be
        // an ImageView inside a RelativeLayout, or the casts throw.
        this.host.onStop();
        ((ImageView) ((RelativeLayout) ((ViewGroup) view).getChildAt(0)).getChildAt(0)).setImageResource(this.settings.flashOn ? R.drawable.ic_done : R.drawable.ic_flash);
    }
}
