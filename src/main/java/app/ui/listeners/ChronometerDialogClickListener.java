/*
 * Hides the action sheet and, when ViewUtils.canShow allows a dialog tagged with ShadowDialog's
 * simple class name, opens a ShadowDialog for the stored chronometer. Dismissing that dialog
 * restores the sheet; the shown notification does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Chronometer;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.ui.textedit.ShadowDialog;
import app.util.ViewUtils;
import f.j.d.r;

public class ChronometerDialogClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final r fragmentManager;
    public final Chronometer chronometer;

    public ChronometerDialogClickListener(ActionSheet controller2, r fragmentManager2, Chronometer chronometer2) {
        this.controller = controller2;
        this.fragmentManager = fragmentManager2;
        this.chronometer = chronometer2;
    }

    public void onClick(View view) {
        this.controller.hide();
        // The simple class name is the key for this check and the tag passed with the dialog
        // below, so both places must use the same string.
        if (ViewUtils.canShow(this.fragmentManager, ShadowDialog.class.getSimpleName())) {
            ShadowDialog dialog = new ShadowDialog(this.chronometer, new DismissListener() {
                public void onShown() {
                }

                public void onDismiss() {
                    ChronometerDialogClickListener.this.controller.restore();
                }
            });
            dialog.a(this.fragmentManager, ShadowDialog.class.getSimpleName());
        }
    }
}
