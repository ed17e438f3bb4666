/*
 * Dismiss callback that brings the given action sheet back when a child dialog closes; the show
 * event does nothing.
 */
package app.ui.listeners;

import app.main.ui.DismissListener;
import app.popup.ActionSheet;

public class SheetDismissListener implements DismissListener {

    public final ActionSheet callback;

    public SheetDismissListener(ActionSheet callback) {
        this.callback = callback;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        callback.show();
    }
}
