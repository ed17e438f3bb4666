/*
 * Toggles the checked flag on the PlaybackState's owner and updates the checkbox icon in the
 * tapped row. It then enables or disables sheet items 1 through 8 to match and finally calls the
 * presenter's onStop. Items 1 to 8 always follow the flag: all are enabled when it is checked and
 * all are disabled when it is not, and other items are left as they are.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class ToggleCheckClickListener implements View.OnClickListener {
    public final PlaybackState settings;
    public final ActionSheet callback;
    public final TimerCallback presenter;

    public ToggleCheckClickListener(PlaybackState settings, ActionSheet actionSheet, TimerCallback presenter) {
        this.settings = settings;
        this.callback = actionSheet;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The icon is the second child of the first child of the clicked view, and the casts throw
        // ClassCastException if the row has a different layout.
        this.settings.owner.checked = !this.settings.owner.checked;
        ((ImageView) ((RelativeLayout) ((ViewGroup) v).getChildAt(0)).getChildAt(1)).setImageResource(this.settings.owner.checked ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        this.callback.setItemEnabled(1, this.settings.owner.checked);
        this.callback.setItemEnabled(2, this.settings.owner.checked);
        this.callback.setItemEnabled(3, this.settings.owner.checked);
        this.callback.setItemEnabled(4, this.settings.owner.checked);
        this.callback.setItemEnabled(5, this.settings.owner.checked);
        this.callback.setItemEnabled(6, this.settings.owner.checked);
        this.callback.setItemEnabled(7, this.settings.owner.checked);
        this.callback.setItemEnabled(8, this.settings.owner.checked);
        // The presenter is notified last, after both the flag and the item states reflect the new
        // value.
        this.presenter.onStop();
    }
}
