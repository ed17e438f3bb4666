/*
 * Restores a hidden ActionSheet when the dialog it is attached to is dismissed; the show event
 * does nothing.
 */
package app.ui.listeners;

import app.callbacks.DismissListener;
import app.popup.ActionSheet;

public class DismissCallbackAdapter implements DismissListener {
    private final ActionSheet editor;

    public DismissCallbackAdapter(ActionSheet editor) {
        this.editor = editor;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        editor.restore();
    }
}
