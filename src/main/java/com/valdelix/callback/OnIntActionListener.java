/*
 * Callback that receives one int value from an action.
 */
package com.valdelix.callback;

public interface OnIntActionListener {
    void onAction(int value);
}
