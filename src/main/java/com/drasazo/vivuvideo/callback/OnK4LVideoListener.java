/*
 * A single callback that is invoked once a video is prepared.
 */
package com.drasazo.vivuvideo.callback;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}
