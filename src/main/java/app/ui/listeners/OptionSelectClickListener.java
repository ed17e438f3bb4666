/*
 * Writes its fixed option value into settings.owner.selectedOption and then calls onStop on the
 * callback, so the callback runs with the new value already in place.
 */
package app.ui.listeners;

import android.view.View;

import app.player.PlaybackState;
import app.ui.listener.extra.TimerCallback;

public class OptionSelectClickListener implements View.OnClickListener {
    public final PlaybackState settings;
    public final int optionValue;
    public final TimerCallback dialog;

    public OptionSelectClickListener(PlaybackState settings, int optionValue, TimerCallback dialog) {
        this.settings = settings;
        this.optionValue = optionValue;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.settings.owner.selectedOption = this.optionValue;
        this.dialog.onStop();
    }
}
