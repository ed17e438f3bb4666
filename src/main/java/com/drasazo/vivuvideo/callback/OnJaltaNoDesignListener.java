/*
 * Returns the bitmap that results from a successful design step.
 */
package com.drasazo.vivuvideo.callback;

import android.graphics.Bitmap;

public interface OnJaltaNoDesignListener {
    public abstract void onSuccessful(Bitmap bitmap);
}
