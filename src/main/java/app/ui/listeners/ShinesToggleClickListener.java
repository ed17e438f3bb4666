package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.PlaybackState;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

/**
 * Toggles the owner's blink flag and refreshes settings; the icon shows a done mark while the
 * flag is on.
 */
public class ShinesToggleClickListener implements View.OnClickListener {
    public final PlaybackState recorder;
    public final TimerCallback settings;

    public ShinesToggleClickListener(PlaybackState recorder, TimerCallback settings) {
        this.recorder = recorder;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        recorder.owner.blink = !recorder.owner.blink;
        // The clicked view must hold a RelativeLayout whose first child is the icon ImageView.
        settings.refresh();
        ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(0)).setImageResource(recorder.owner.blink ? R.drawable.ic_done : R.drawable.ic_shines);
    }
}
