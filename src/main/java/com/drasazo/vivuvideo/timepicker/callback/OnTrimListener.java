/*
 * Events a trimmer reports: media ready, chosen range, error message, cancellation.
 */
package com.drasazo.vivuvideo.timepicker.callback;

public interface OnTrimListener {
    void onVideoPrepared();

    void onResult(String file, int startTime, int endTime);

    void onError(String message);

    void onCancel();
}
