/*
 * Reports the effect code that was chosen, and the dismissal of the picker.
 */
package com.drasazo.vivuvideo.callback.setup;

public interface OnSetPhotoEffectListener {
    public abstract void onChangeEffect(int effect);

    public abstract void onDismiss();
}
