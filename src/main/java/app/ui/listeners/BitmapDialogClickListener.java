/*
 * Hides the action sheet, then opens an EffectDialogFragment for the stored bitmap, using the
 * fragment's simple class name as its tag. When the dialog reports it is shown, the ClickMarker is
 * cast to FilterCallback and asked to load filters. When it is dismissed, the sheet is restored.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.callback.DismissListener;
import app.editor.RecordScreen.FilterCallback;
import app.effect.dialog.EffectDialogFragment;
import app.popup.ActionSheet;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;
import f.j.d.r;

public class BitmapDialogClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final r fragmentManager;
    public final Bitmap bitmap;
    public final ClickMarker callback;

    public BitmapDialogClickListener(ActionSheet controller2, r fragmentManager2, Bitmap bitmap2, ClickMarker callback2) {
        this.controller = controller2;
        this.fragmentManager = fragmentManager2;
        this.bitmap = bitmap2;
        this.callback = callback2;
    }

    public void onClick(View view) {
        // The sheet is hidden rather than dismissed, so onDismiss below can bring it back with
        // restore.
        this.controller.hide();
        if (ViewUtils.canShow(this.fragmentManager, EffectDialogFragment.class.getSimpleName())) {
            EffectDialogFragment dialog = new EffectDialogFragment(this.bitmap, new DismissListener() {
                // The ClickMarker passed to the constructor must be a FilterCallback, or this cast
                // throws ClassCastException.
                public void onShow() {
                    ((FilterCallback) callback).loadFilters();
                }

                public void onDismiss() {
                    BitmapDialogClickListener.this.controller.restore();
                }
            });
            dialog.a(this.fragmentManager, EffectDialogFragment.class.getSimpleName());
        }
    }
}
