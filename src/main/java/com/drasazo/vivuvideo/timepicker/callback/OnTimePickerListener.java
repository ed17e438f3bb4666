/*
 * Reports a picked file and time range, and the picker closing.
 */
package com.drasazo.vivuvideo.timepicker.callback;

public interface OnTimePickerListener {
    void onDismissDialog();

    void onSuccessful(String filePath, int startTime, int endTime);
}
