/*
 * Hides the action sheet and opens ViewUtils.showPopup for the target view, bringing the sheet
 * back with restore when the popup reports dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class ViewActionClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final Activity activity;
    public final View targetView;

    public ViewActionClick(ActionSheet panel, Activity activity, View targetView) {
        this.panel = panel;
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        ViewUtils.showPopup(activity, targetView,  new DismissListener() {
            @Override
            public void onDismiss() {
                panel.restore();
            }

            // Cancellation leaves the sheet hidden; only onDismiss restores it.
            @Override
            public void onCancel() {

            }
        });
    }
}
