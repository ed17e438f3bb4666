/*
 * A single callback that is fired when the default background has changed.
 */
package com.drasazo.vivuvideo.callback;

public interface OnSettingsChangedListener {
    void onChangeDefaultBackground();
}
