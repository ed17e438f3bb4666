package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractCircle
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * A ring of radius radiusR (fraction of half the shorter canvas side) whose edge follows the
 * levels: outward for side "a", inward for "b", both for "ab". With ampR 0 it is a plain circle.
 */
class FftCWave(radiusR: Float = 0.35F, ampR: Float = 0.7F) : AbstractCircle(radiusR = radiusR, ampR = ampR) {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val angleStep = 6.2831855f / num
        val radius = width / 2f * radiusR
        val scale = width / 1080f

        fun contour(sign: Float) {
            for (index in 0..num) {
                val height = maxOf(psf.value(index.toDouble()).toFloat() * scale, 0f)
                val point = toCartesian(radius + sign * height, angleStep * index)
                if (index == 0) path.moveTo(point[0], point[1]) else path.lineTo(point[0], point[1])
            }
            path.close()
            canvas.drawPath(path, paint)
            path.reset()
        }

        drawHelper(canvas, side, 0.5f, 0.5f, { contour(1f) }, { contour(-1f) }, {
            contour(1f)
            contour(-1f)
        })
    }
}
