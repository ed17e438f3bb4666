package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws the levels as a path along the left side of a centred square of side radiusR × the
 * shorter canvas side, and again turned 180 degrees about the centre along its right side.
 */
class FftSquareWave : AbstractLine() {

    var radiusR: Float = 0.3F

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val extent = radiusR * width
        val spacing = extent / num
        val inset = width / 1080f * 8f
        val stroke = paint.style == Paint.Style.STROKE

        path.moveTo(0f, 0f)
        // The loop includes num, so the last point reaches the full extent.
        for (index in 0..num) {
            var length = width / 1080f * curve(index.toDouble())
            // Samples below invalidRange add no vertex, so their neighbours join with a straight
            // segment.
            if (length < invalidRange && (stroke || index != num)) continue
            // Stroked paths clamp only negative lengths. Filled paths are kept at least one stroke
            // width from the side, and close back onto it at the last sample.
            if (stroke) {
                if (length < 0) length = 0f
            } else if (length < activePaint().strokeWidth) {
                length = activePaint().strokeWidth
            }
            if (!stroke && index == num) {
                path.lineTo(0f, index * spacing)
            } else {
                path.lineTo(-length, index * spacing)
            }
        }

        canvas.save()
        canvas.translate(canvas.width / 2f, canvas.height / 2f)
        canvas.translate(-extent / 2 - inset, -extent / 2)
        canvas.drawPath(path, activePaint())
        // Turned 180 degrees about the centre, the copy runs along the right side.
        canvas.scale(-1f, -1f, inset + extent / 2, extent / 2)
        canvas.drawPath(path, activePaint())
        canvas.restore()
        // The path is rewound after drawing, so the next frame rebuilds it from the origin.
        path.rewind()
    }
}
