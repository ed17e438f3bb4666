/*
 * Callbacks for photo editing. They cover a change of effect, and a background photo that is
 * replaced by a temporary file or cropped. They also cover contrast and brightness changes,
 * JaltaNo bitmaps that are updated singly or as four layers, and a request to show an interstitial
 * ad.
 */
package com.drasazo.vivuvideo.callback.setup;

import android.graphics.Bitmap;

import java.io.File;

public interface OnSetPhotoListener {
    public abstract void onChangeEffect();

    public abstract void onChangeBackgroundPhoto(File bmfTemp);

    public abstract void onCropBackgroundPhoto();

    public abstract void onChangeJaltaNoDisc(Bitmap bitmap);

    public abstract void onChangeJaltaNo(Bitmap leftBitmap, Bitmap middleBitmap, Bitmap rightBitmap, Bitmap overlayBitmap);

    public abstract void onChangeContrastBrightness();

    public abstract void onShowInterAds();
}
