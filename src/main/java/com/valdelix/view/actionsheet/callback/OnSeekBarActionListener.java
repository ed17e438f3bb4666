/*
 * Callbacks for a seek-bar pick: progress updates, touch release, and confirm or cancel, each
 * passed the progress.
 */
package com.valdelix.view.actionsheet.callback;

public interface OnSeekBarActionListener {
    void onProgressChanged(int progress);

    void onPickSuccess(int progress);

    void onPickCancel(int progress);

    void onStopTrackingTouch(int progress);
}
