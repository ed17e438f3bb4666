package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

/**
 * Draws its painters shifted by animated fractions of the canvas width and height: each axis runs
 * through 0, 0.02, 0, -0.02, 0 over its animation's duration (16000 ms by default), so an offset
 * of 0.02 on a 400 px wide canvas moves the painters 8 px.
 */
class Shake : ModifierPainter() {

    val animX = Animation(0f, 0.02f, 0f, -0.02f, 0f)
    val animY = Animation(0f, 0.02f, 0f, -0.02f, 0f)

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        animX.advance()
        animY.advance()
    }

    override fun transform(canvas: Canvas) {
        canvas.translate(canvas.width * animX.value(), canvas.height * animY.value())
    }

    /**
     * Loops linearly through the values over duration ms, one 1 / fps step per frame. A duration
     * of 0 or less keeps the first value.
     */
    class Animation(private vararg val values: Float) {
        var duration: Long = 16000L
        private var time = 0f

        fun advance() {
            time += 1000f / fps
            if (duration > 0) time %= duration.toFloat()
        }

        fun value(): Float {
            if (duration <= 0) return values[0]
            val position = time / duration * (values.size - 1)
            val index = position.toInt().coerceAtMost(values.size - 2)
            val fraction = position - index
            return values[index] + (values[index + 1] - values[index]) * fraction
        }
    }
}
