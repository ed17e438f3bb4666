/*
 * Reusable dismiss callback that brings the given action sheet back with restore when notified of
 * dismissal and ignores cancellation.
 */
package app.ui.listeners;

import app.callback.DismissListener;
import app.popup.ActionSheet;

public class PanelDismissListener implements DismissListener {
    public final ActionSheet panel;

    public PanelDismissListener(ActionSheet panel) {
        this.panel = panel;
    }

    @Override
    public void onDismiss() {
        panel.restore();
    }

    @Override
    public void onCancel() {
    }
}
