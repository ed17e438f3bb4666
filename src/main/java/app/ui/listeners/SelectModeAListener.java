/*
 * Choosing option A sets the spectrum mode to "a" and calls the refresher. It then marks row 0
 * false and the other two rows true in the ActionSheet2.
 */
package app.ui.listeners;

import android.view.View;

import app.actionsheet.ActionSheet2;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

public class SelectModeAListener implements View.OnClickListener {

    public final SpectrumInfo settings;
    public final TimerCallback refresher;
    public final ActionSheet2 dialog;

    public SelectModeAListener(SpectrumInfo settings, TimerCallback saver, ActionSheet2 dialog) {
        this.settings = settings;
        this.refresher = saver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        settings.mode = "a";
        refresher.onStart();
        // Row 0 is the A row. The picked row gets false and the other rows true, the same pattern
        // the other mode listener uses.
        dialog.setItemState(0, false);
        dialog.setItemState(1, true);
        dialog.setItemState(2, true);
    }
}
