/*
 * Callbacks for a text input: confirmed with its text, or cancelled.
 */
package com.valdelix.view.actionsheet.callback;

public interface OnInputActionListener {
    void onOk(String text);

    void onCancel();
}
