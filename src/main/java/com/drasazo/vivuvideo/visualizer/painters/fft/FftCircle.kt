package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractCircle
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws one tick per sample around a circle. Depending on fftType, ticks are filled quads
 * (FFT_TYPE_BAR, the default), line segments (FFT_TYPE_LINE) or points (FFT_TYPE_DOT).
 */
class FftCircle(var fftType: Int = AbstractFft.FFT_TYPE_BAR) : AbstractCircle() {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val angleStep = 6.2831855f / num
        val radius = width / 2f * radiusR
        // Half the tick width as an angle in radians. A 9 px stroke gives 0.025 rad.
        val halfStroke = paint.strokeWidth / 360
        // FFT_TYPE_LINE stores a line (two points) per tick, FFT_TYPE_DOT a single point.
        val points = FloatArray(if (fftType == FFT_TYPE_LINE) num * 4 else num * 2)
        val scale = width / 1080f
        val minHeight = scale * baseHeight

        fun drawTicks() {
            if (fftType == FFT_TYPE_LINE) {
                canvas.drawLines(points, paint)
            } else if (fftType == FFT_TYPE_DOT) {
                canvas.drawPoints(points, paint)
            }
        }

        // Ticks are separate shapes, so index num is not drawn: it would sit at 2π on top of
        // tick 0.
        drawHelper(canvas, side, 0.5f, 0.5f, {
            // Outward ticks, each at least baseHeight long. Tip corners are 10% wider than the
            // base, giving the tick a slight flare.
            for (index in 0 until num) {
                val height = psf.value(index.toDouble()).toFloat() * scale
                val outer = radius + maxOf(height, minHeight)
                val position = index.toFloat()
                when (fftType) {
                    FFT_TYPE_LINE -> {
                        val start = toCartesian(radius, angleStep * position)
                        val end = toCartesian(outer, angleStep * position)
                        points[index * 4] = start[0]
                        points[index * 4 + 1] = start[1]
                        points[index * 4 + 2] = end[0]
                        points[index * 4 + 3] = end[1]
                    }
                    FFT_TYPE_DOT -> {
                        val tip = toCartesian(outer, angleStep * position)
                        points[index * 2] = tip[0]
                        points[index * 2 + 1] = tip[1]
                    }
                    else -> {
                        quad(canvas, radius, radius, outer, angleStep * position, halfStroke, halfStroke * 1.1f)
                    }
                }
            }
            drawTicks()
        }, {
            // Inward ticks; the widths use integer division by the tick count, so above 220 ticks
            // at the base, or 320 at the tip, that end of the quad collapses to a point.
            for (index in 0 until num) {
                val height = psf.value(index.toDouble()).toFloat() * scale
                val inner = radius - maxOf(height, minHeight)
                val position = index.toFloat()
                when (fftType) {
                    FFT_TYPE_LINE -> {
                        val start = toCartesian(radius, angleStep * position)
                        val end = toCartesian(inner, angleStep * position)
                        points[index * 4] = start[0]
                        points[index * 4 + 1] = start[1]
                        points[index * 4 + 2] = end[0]
                        points[index * 4 + 3] = end[1]
                    }
                    FFT_TYPE_DOT -> {
                        val tip = toCartesian(inner, angleStep * position)
                        points[index * 2] = tip[0]
                        points[index * 2 + 1] = tip[1]
                    }
                    else -> {
                        quad(canvas, radius, radius, inner, angleStep * position,
                            halfStroke * (220 / num), halfStroke * (320 / num) * 0.7f)
                    }
                }
            }
            drawTicks()
        }, {
            // Ticks spanning from inside to outside the circle, always quads.
            for (index in 0 until num) {
                val height = maxOf(psf.value(index.toDouble()).toFloat() * scale, minHeight)
                quad(canvas, radius - height, radius - height, radius + height,
                    angleStep * index, halfStroke, halfStroke * 1.1f)
            }
        })
    }

    private fun quad(canvas: Canvas, baseA: Float, baseB: Float, tip: Float, angle: Float,
                     halfBase: Float, halfTip: Float) {
        val point = toCartesian(baseA, angle - halfBase)
        val point2 = toCartesian(baseB, angle + halfBase)
        val point3 = toCartesian(tip, angle - halfTip)
        val point4 = toCartesian(tip, angle + halfTip)
        path.moveTo(point[0], point[1])
        path.lineTo(point2[0], point2[1])
        path.lineTo(point4[0], point4[1])
        path.lineTo(point3[0], point3[1])
        path.close()
        canvas.drawPath(path, paint)
        path.rewind()
    }
}
