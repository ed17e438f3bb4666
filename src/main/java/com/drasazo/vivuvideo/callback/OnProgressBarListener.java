/*
 * Asks the receiver to show or hide a progress bar.
 */
package com.drasazo.vivuvideo.callback;

public interface OnProgressBarListener {
    void onShowProgressBar();

    void onHideProgressBar();
}
