/*
 * One callback that hands a changed color, as an int, to its listener.
 */
package com.valdelix.view.colorpicker.callback;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
