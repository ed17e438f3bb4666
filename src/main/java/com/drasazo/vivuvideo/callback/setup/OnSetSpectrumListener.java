/*
 * Two callbacks asking the receiver to refresh the spectrum or the background.
 */
package com.drasazo.vivuvideo.callback.setup;

public interface OnSetSpectrumListener {
    public abstract void onUpdateSpectrum();

    public abstract void onUpdateBackground();
}
