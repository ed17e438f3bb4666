package com.drasazo.vivuvideo.model;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with one boolean flag.
 */
public class JaltaNoInfo {

    public Bitmap bitmap;
    public boolean flag;

    public JaltaNoInfo(Bitmap bitmap, boolean flag) {
        this.bitmap = bitmap;
        this.flag = flag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean selected() {
        return flag;
    }

    public void setSelected(boolean selected) {
        this.flag = selected;
    }
}
