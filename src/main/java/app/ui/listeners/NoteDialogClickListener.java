/*
 * Hides the action sheet and, when ViewUtils.canShow allows it, opens a SpectrumPositionDialog
 * built from the spectrum settings and the timer callback. The sheet is restored when the dialog
 * is dismissed.
 */
package app.ui.listeners;

import android.view.View;

import app.callback.DismissListener;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.spectrum.dialog.SpectrumPositionDialog;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;
import f.j.d.r;

public class NoteDialogClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final r fragmentManager;
    public final SpectrumInfo settings;
    public final TimerCallback callback;

    public NoteDialogClickListener(ActionSheet controller2, r fragmentManager2, SpectrumInfo settings2, TimerCallback callback2) {
        this.controller = controller2;
        this.fragmentManager = fragmentManager2;
        this.settings = settings2;
        this.callback = callback2;
    }

    public void onClick(View view) {
        this.controller.hide();
        // SpectrumPositionDialog's simple class name is both the key for canShow and the tag
        // passed with the dialog below.
        if (ViewUtils.canShow(this.fragmentManager, SpectrumPositionDialog.class.getSimpleName())) {
            // The timer callback goes to the dialog unchanged, so the dialog, not this listener,
            // decides when it runs.
            SpectrumPositionDialog spectrumPositionDialog = new SpectrumPositionDialog(this.settings, this.callback, new DismissListener() {
                public void onShown() {
                }

                public void onDismiss() {
                    NoteDialogClickListener.this.controller.restore();
                }
            });
            spectrumPositionDialog.a(this.fragmentManager, SpectrumPositionDialog.class.getSimpleName());
        }
    }
}
