package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractCircle
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Bars around a circle, each a closed quad between the circle and the level: side "a" grows them
 * outwards, "b" inwards, "ab" both ways. gap is the empty width between two bars, on a 1080-pixel
 * reference.
 */
class FftCBar(var gap: Float = 0F) : AbstractCircle(
    paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
        it.strokeWidth = 8F
    },
    endHz = 2000,
    num = 64,
    interpolator = "li",
    ampR = 1F,
    radiusR = 0.36F
) {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val radius = width / 2f * radiusR
        // Angular width of the gap between two bars, and of a bar. Example: width 1000, radiusR
        // 0.36 and gap 10 give a radius of 180 and a gap of 0.0556 rad; with 64 bars each bar is
        // 0.0982 - 0.0556 = 0.0426 rad wide.
        val sizeFactor = gap * (width / 1080f) / radius
        val angleStep = 6.2831855f / num - sizeFactor

        fun bars(mode: Int) {
            for (it in 0 until num) {
                // Lengths are relative to a 1080-pixel reference: 50 is 25 px on a 540 canvas.
                val len = width / 1080f * psf.value(it.toDouble()).toFloat()
                val startRadius = if (mode == 2) radius + len else radius
                val endRadius = when (mode) {
                    0 -> radius + len
                    1 -> radius - len
                    else -> radius - len
                }
                // Bar it starts at it·(angleStep + sizeFactor) and ends angleStep later, leaving
                // sizeFactor empty before the next bar.
                val p0 = toCartesian(startRadius, (angleStep + sizeFactor) * it)
                val p1 = toCartesian(endRadius, (angleStep + sizeFactor) * it)
                val p2 = toCartesian(startRadius, sizeFactor * it + angleStep * (it + 1))
                val p3 = toCartesian(endRadius, sizeFactor * it + angleStep * (it + 1))
                // Visiting p0, p1, p3, p2 traces the quad's outline; p0, p1, p2, p3 would cross
                // into a bow-tie.
                path.moveTo(p0[0], p0[1])
                path.lineTo(p1[0], p1[1])
                path.lineTo(p3[0], p3[1])
                path.lineTo(p2[0], p2[1])
                path.close()
            }
            // All bars go out in a single drawPath call.
            canvas.drawPath(path, paint)
            path.reset()
        }

        drawHelper(canvas, side, 0.5f, 0.5f, { bars(0) }, { bars(1) }, { bars(2) })
    }
}
