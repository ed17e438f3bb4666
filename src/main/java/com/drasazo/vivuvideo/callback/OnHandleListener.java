/*
 * Lifecycle callbacks for a job: its start, its progress values, a count, and an end with a code
 * and a file path.
 */
package com.drasazo.vivuvideo.callback;

public interface OnHandleListener {
    void onBegin();

    void onEnd(int code, String filePath);

    void onProgress(int originProgress, int recentProgress);

    void onReturnCount(int count);
}
