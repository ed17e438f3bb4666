/*
 * A mutable pair with no checks: the bitmap and the flag are public, and the getter and setter
 * pairs read and write those same fields.
 */
package com.drasazo.vivuvideo.model;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with its selected state.
 */
public class JaltaNoInfo {

    public Bitmap bitmap;
    public boolean selected;

    public JaltaNoInfo(Bitmap bitmap, boolean selected) {
        this.bitmap = bitmap;
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Named selected rather than isSelected; it returns the flag as last set by the constructor or
     * setSelected.
     */
    public boolean selected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
