/*
 * A DismissListener that dismisses the given ActionSheet when the component it watches is
 * dismissed, as ShapeMenuClickListener uses it for its shape grid; onShow does nothing.
 */
package app.ui.listeners;

import app.callback.DismissListener;
import app.popup.ActionSheet;

public class DismissCallbackListener implements DismissListener {
    public final ActionSheet callback;

    public DismissCallbackListener(ActionSheet actionSheet) {
        this.callback = actionSheet;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
        this.callback.dismiss();
    }
}
