/*
 * Reports whether some action succeeded or failed, with no result.
 */
package com.valdelix.callback;

public interface OnAnyActionListener {
    void onSuccessful();

    void onFailure();
}
