package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws the levels as an outline (STROKE) or a filled shape over a horizontal axis through the
 * canvas middle, each level at least baseHeight high. When mirror, the first half of the samples
 * is drawn and then mirrored onto the other half. Side "b" turns it upside down, "ab" draws both.
 */
class FftWave : AbstractLine() {

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val sections = if (mirror) 2 else 1
        val elementWidth = width / num
        val scale = width / 1080f
        val minHeight = baseHeight * scale
        // Integer division: when mirrored only the first half of the samples is drawn.
        val lastIndex = num / sections
        if (paint.style == Paint.Style.STROKE) {
            path.moveTo(0f, -curve(0.0))
            for (index in 0..lastIndex) {
                val barHeight = maxOf(curve(index.toDouble()) * scale, minHeight)
                // Samples under invalidRange get no vertex, so the line runs straight to the next
                // one. The final vertex drops to the axis, so the outline ends at zero height.
                if (curve(index.toDouble()) * scale >= invalidRange) {
                    path.lineTo(index * elementWidth, if (index == lastIndex) 0f else -barHeight)
                }
            }
        } else {
            path.moveTo(0f, 0f)
            var end = lastIndex
            for (index in 0..lastIndex) {
                val level = curve(index.toDouble()) * scale
                if (level < invalidRange) {
                    // A silent sample ends the outline there.
                    path.lineTo(elementWidth * index, -minHeight)
                    end = index
                    break
                }
                path.lineTo(elementWidth * index, -maxOf(level, minHeight))
            }
            // The shape closes along the axis back to the origin.
            path.lineTo(elementWidth * end, 0f)
            path.close()
        }
        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()
        // On a landscape canvas without maxWidth the drawing is centred in a square: 1920×1080
        // gives (1920 − 1080) / 2 / 1920 ≈ 0.219 of the width.
        val offsetX = if (maxWidth || canvasWidth <= canvasHeight) 0f else (canvasWidth - canvasHeight) / 2 / canvasWidth
        drawHelper(canvas, side, offsetX, 0.5f) {
            canvas.drawPath(path, activePaint())
            if (mirror) {
                // Mirror the shape onto the other half.
                canvas.save()
                canvas.scale(-1f, 1f, width / 2f, 0f)
                canvas.drawPath(path, activePaint())
                canvas.restore()
            }
        }
        // Rewind empties the path for the next frame while keeping its storage.
        path.rewind()
    }
}
