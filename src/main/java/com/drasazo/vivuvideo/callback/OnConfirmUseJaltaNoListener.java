/*
 * Two callbacks for the choice between using a photo and cropping it.
 */
package com.drasazo.vivuvideo.callback;

public interface OnConfirmUseJaltaNoListener {
    public abstract void onUsePhoto();

    public abstract void onCropPhoto();
}
