package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractCircle
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * One radial line per sample, evenly spaced around a circle: side "a" outwards, "b" inwards, each
 * at least baseHeight long; "ab" centred on the circle, reaching both ways.
 */
class FftCLine : AbstractCircle(
    paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
        it.strokeWidth = 8F
    },
    num = 64,
    ampR = 1F,
    radiusR = 0.36F
) {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        // With 64 lines each step is about 0.0982 rad.
        val angleStep = 6.2831855f / num
        val radius = width / 2f * radiusR
        val sizeUnit = width / 1080f
        // One buffer holds four floats (x0, y0, x1, y1) per line for drawLines.
        val points = FloatArray(num * 4)

        fun lines(start: (Float) -> Float, end: (Float) -> Float) {
            for (it in 0 until num) {
                val len = psf.value(it.toDouble()).toFloat() * sizeUnit
                val from = toCartesian(start(len), angleStep * it)
                val to = toCartesian(end(len), angleStep * it)
                points[it * 4] = from[0]
                points[it * 4 + 1] = from[1]
                points[it * 4 + 2] = to[0]
                points[it * 4 + 3] = to[1]
            }
            canvas.drawLines(points, paint)
        }

        // Lines shorter than baseHeight are lengthened to it, so quiet lines stay visible.
        val minLen = sizeUnit * baseHeight
        drawHelper(canvas, side, 0.5f, 0.5f, {
            lines({ radius }, { radius + maxOf(it, minLen) })
        }, {
            lines({ radius }, { radius - maxOf(it, minLen) })
        }, {
            lines({ radius + it }, { radius - it })
        })
    }
}
