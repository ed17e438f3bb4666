/*
 * Callback for a screen's dismissal and for any action on it.
 */
package com.valdelix.callback;

public interface OnAnyScreenActionListener {
    void onDismiss();

    void anyAction();
}
