/*
 * Estimates frames per second: tick runs once per frame, and once more than 1000 ms have passed,
 * fps becomes the frames counted per elapsed millisecond times 1000.
 */
package com.drasazo.vivuvideo.visualizer.utils

class FrameManager {
    private var fps = 0F
    private var last = 0L
    private var count = 0F
    private var span = 0L

    fun tick() {
        val current = System.currentTimeMillis()
        span += (current - last)
        if (span > 1000) {
            fps = count / span * 1000
            span = 0
            count = 0F
        }
        count++
        last = current
    }

    fun fps(): Float = fps
}
