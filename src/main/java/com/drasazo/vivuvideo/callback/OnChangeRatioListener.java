/*
 * One callback that reports a crop size as a width and a height.
 */
package com.drasazo.vivuvideo.callback;

public interface OnChangeRatioListener {
    void onDone(int wCrop, int hCrop);
}
