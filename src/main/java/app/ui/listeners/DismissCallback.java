/*
 * Reusable dismiss listener that restores the given action sheet when a dismissal is reported;
 * both show notifications are ignored.
 */
package app.ui.listeners;

import app.callback.DismissListener;
import app.popup.ActionSheet;

public class DismissCallback implements DismissListener {
    public final ActionSheet controller;

    public DismissCallback(ActionSheet controller2) {
        this.controller = controller2;
    }

    public void onShown() {
    }

    public void onShow() {
    }

    public void onDismiss() {
        this.controller.restore();
    }
}
