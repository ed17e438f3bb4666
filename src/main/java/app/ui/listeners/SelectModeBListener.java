/*
 * Choosing option B sets the spectrum mode to "b" and calls the refresher. It then gives row 1
 * false and rows 0 and 2 true, so the ActionSheet2 marks B as the choice.
 */
package app.ui.listeners;

import android.view.View;

import app.actionsheet.ActionSheet2;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

public class SelectModeBListener implements View.OnClickListener {

    public final SpectrumInfo settings;
    public final TimerCallback refresher;
    public final ActionSheet2 dialog;

    public SelectModeBListener(SpectrumInfo settings, TimerCallback saver, ActionSheet2 dialog) {
        this.settings = settings;
        this.refresher = saver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        settings.mode = "b";
        refresher.onStart();
        // Row 1 is the B row and gets false, following the same pattern the A listener uses for
        // row 0.
        dialog.setItemState(0, true);
        dialog.setItemState(1, false);
        dialog.setItemState(2, true);
    }
}
