package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Path

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractCircle
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws a closed outline around a circle whose distance from it follows the interpolated levels:
 * side "a" outside the circle, "b" a ring cut inward, "ab" a band both ways.
 */
class FftCircleWave : AbstractCircle() {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        // Each loop runs index 0 to num inclusive, so the last point lands at 2π on top of the
        // first and the outline closes without a seam.
        val angleStep = 6.2831855f / num
        val radius = width / 2f * radiusR
        val scale = width / 1080f
        val minHeight = scale * baseHeight

        // Level at index, raised to the baseline when under invalidRange or the baseline.
        fun level(index: Int): Float {
            var height = psf.value(index.toDouble()).toFloat() * scale
            if (height < invalidRange) height = minHeight
            return maxOf(height, minHeight)
        }

        fun contour(distance: (Int) -> Float) {
            for (index in 0..num) {
                val point = toCartesian(distance(index), angleStep * index)
                if (index == 0) path.moveTo(point[0], point[1]) else path.lineTo(point[0], point[1])
            }
            path.close()
        }

        drawHelper(canvas, side, 0.5f, 0.5f, {
            contour { radius + level(it) }
            canvas.drawPath(path, paint)
            path.reset()
        }, {
            // Even-odd filling leaves the inside of the inner contour unpainted, so only the ring
            // between the plain circle and the shrunk one is filled.
            contour { radius }
            contour { radius - level(it) }
            path.fillType = Path.FillType.EVEN_ODD
            canvas.drawPath(path, paint)
            path.reset()
        }, {
            // Silent samples sit exactly on the circle, giving zero band width there.
            fun band(index: Int): Float {
                val height = psf.value(index.toDouble()).toFloat() * scale
                return if (height < invalidRange) 0f else height
            }
            contour { radius + band(it) }
            contour { radius - band(it) }
            path.fillType = Path.FillType.EVEN_ODD
            canvas.drawPath(path, paint)
            path.reset()
        })
    }
}
