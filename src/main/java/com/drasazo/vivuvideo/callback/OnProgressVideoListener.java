package com.drasazo.vivuvideo.callback;

/**
 * Reports the playback time together with a maximum and a scale factor.
 */
public interface OnProgressVideoListener {
    void updateProgress(int time, int max, float scale);
}
