/*
 * Hides the action sheet and, if ViewUtils.canShow permits, opens a SpectrumBarDialog for the
 * spectrum settings and timer callback. Dismissing it restores the sheet. It matches
 * NoteDialogClickListener except for the dialog class.
 */
package app.ui.listeners;

import android.view.View;

import app.callback.DismissListener;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.spectrum.dialog.SpectrumBarDialog;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;
import f.j.d.r;

public class ShapeDialogClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final r fragmentManager;
    public final SpectrumInfo settings;
    public final TimerCallback callback;

    public ShapeDialogClickListener(ActionSheet controller2, r fragmentManager2, SpectrumInfo settings2, TimerCallback callback2) {
        this.controller = controller2;
        this.fragmentManager = fragmentManager2;
        this.settings = settings2;
        this.callback = callback2;
    }

    public void onClick(View view) {
        this.controller.hide();
        // The dialog's simple class name is the tag for both the check and the show call below.
        if (ViewUtils.canShow(this.fragmentManager, SpectrumBarDialog.class.getSimpleName())) {
            SpectrumBarDialog dialog = new SpectrumBarDialog(this.settings, this.callback, new DismissListener() {
                public void onShown() {
                }

                public void onDismiss() {
                    ShapeDialogClickListener.this.controller.restore();
                }
            });
            dialog.a(this.fragmentManager, SpectrumBarDialog.class.getSimpleName());
        }
    }
}
