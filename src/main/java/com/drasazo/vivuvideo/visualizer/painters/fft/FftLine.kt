package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper


/**
 * One bar per sample along a horizontal axis through the canvas middle: fftType FFT_TYPE_DOT
 * draws points, FFT_TYPE_LINE (the default) lines, FFT_TYPE_BAR filled rectangles. Side "a" grows
 * them upward, "b" downward, "ab" both ways. A bar of no height is not drawn.
 */
class FftLine(var fftType: Int = AbstractFft.FFT_TYPE_LINE) : AbstractLine() {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        // num bars share the width; lines and dots stand in the middle of their slot.
        val step = width / num
        // Mode FFT_TYPE_DOT stores an (x, y) pair per bar, FFT_TYPE_LINE a full line.
        val points = FloatArray(if (fftType == FFT_TYPE_DOT) num * 2 else num * 4)
        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()
        // On a landscape canvas the bars are centred in a square unless maxWidth.
        val offsetX = if (!maxWidth && canvasWidth > canvasHeight) (canvasWidth - canvasHeight) / 2 / canvasWidth else 0f

        fun barHeight(index: Int): Float {
            val amplitude = width / 1080f * curve(index + 0.5)
            // Worked example: with width 1080, a baseHeight of 4 and a value of 20, the bar
            // height is 24.
            return (width / 1080f * baseHeight + amplitude).coerceAtLeast(0f)
        }

        drawHelper(canvas, if (side == "ab") "a" else side, offsetX, 0.5f) {
            // "ab" reaches below the axis as far as above it.
            val both = side == "ab"
            var count = 0
            for (index in 0 until num) {
                val barHeight = barHeight(index)
                val x = (index + 0.5f) * step
                if (fftType == FFT_TYPE_DOT) {
                    points[count * 2] = x
                    points[count * 2 + 1] = -barHeight
                    count++
                } else if (barHeight > 0f) {
                    if (fftType == FFT_TYPE_BAR) {
                        path.moveTo(step * index, if (both) barHeight else 0f)
                        path.lineTo(step * index + step, if (both) barHeight else 0f)
                        path.lineTo(step * index + step, -barHeight)
                        path.lineTo(step * index, -barHeight)
                        path.close()
                    } else {
                        points[count * 4] = x
                        points[count * 4 + 1] = -barHeight
                        points[count * 4 + 2] = x
                        points[count * 4 + 3] = if (both) barHeight else 0f
                        count++
                    }
                }
            }
            when (fftType) {
                FFT_TYPE_BAR -> {
                    canvas.drawPath(path, activePaint())
                    path.rewind()
                }
                FFT_TYPE_DOT -> {
                    canvas.drawPoints(points, 0, count * 2, activePaint())
                    // The scale mirrors through the axis and adds the lower half of the points.
                    if (both) {
                        canvas.save()
                        canvas.scale(1f, -1f)
                        canvas.drawPoints(points, 0, count * 2, activePaint())
                        canvas.restore()
                    }
                }
                else -> canvas.drawLines(points, 0, count * 4, activePaint())
            }
        }
    }
}
