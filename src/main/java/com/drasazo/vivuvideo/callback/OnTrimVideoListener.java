/*
 * Reports a trim as a file path with first and last values, an error message, or a cancellation.
 */
package com.drasazo.vivuvideo.callback;

public interface OnTrimVideoListener {

    void onResult(String filePath, int first, int last);

    void onError(String message);

    void onCancel();
}
