package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.min

/**
 * Draws the spectrum as a zigzag across the shorter canvas side, through its middle: even samples
 * go above the axis, odd ones below, like an analog signal trace. The values are taken as they
 * come, without easing.
 */
class FftAnalog : AbstractLine(
    paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
        it.strokeWidth = 8F
    },
    endHz = 2000,
    num = 128,
    interpolator = "li"
) {

    override fun calc(canvas: Canvas, helper: VisualizerHelper) {
        super.calc(canvas, helper)
        // Each point takes its scaled bin directly, so the trace follows every FFT frame.
        points.forEachIndexed { i, point -> point.value = fft[i].toFloat() * ampR }
        psf = interpolate(DoubleArray(points.size) { it * num.toDouble() / (points.size - 1) },
            DoubleArray(points.size) { points[it].value.toDouble() }, interpolator)
    }

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        val size = min(w, h)
        // Segments share the shorter canvas side: 1080 / 128 gives 8.4375 per segment.
        val step = size / num
        for (index in 0 until num) {
            // Values are scaled against a 1080-pixel reference: 100 on a 540 side gives 50.
            val amp = size / 1080f * curve(index.toDouble())
            if (index % 2 == 0) {
                if (index == 0) path.moveTo(0f, 0f) else path.lineTo(index * step, -amp)
            } else {
                path.lineTo(index * step, amp)
                // An odd last index closes the trace back onto the axis.
                if (index == num - 1) path.lineTo(size, 0f)
            }
        }
        // On a landscape canvas the x offset centres a square area.
        drawHelper(canvas, "a", if (w <= h) 0f else (w - h) / 2 / w, 0.5f) {
            canvas.drawPath(path, activePaint())
        }
        path.reset()
    }
}
