package com.drasazo.vivuvideo.timepicker.callback;

/**
 * A callback to listening when processing video trimming.
 */
public interface OnProgressVideoListener {
    /**
     * A callback to notify the progress. This method will be
     * called each time the video progress updated.
     *
     * @param time the milisecond duration of the video when updating
     */
    void updateProgress(int time, int max, float scale);
}
