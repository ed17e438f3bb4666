/*
 * Callbacks for a color pick that is confirmed or cancelled, each passed a color int.
 */
package com.valdelix.view.actionsheet.callback;

public interface OnColorPickedListener {
    void onPickSuccess(int color);

    void onPickCancel(int color);
}
