package com.drasazo.vivuvideo.visualizer.painters.fft

import android.graphics.Canvas
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractLine
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.tan

/**
 * Draws the levels as a path along each side of a centred triangle, pointing outward. The base is
 * radiusR × the shorter canvas side, the apex up; sideExclusion leaves one side out.
 */
class FftTriangleWave : AbstractLine() {

    var radiusR: Float = 0.3F
    var sideExclusion: SideExclusion = SideExclusion.NONE
    var triangleType: TriangleType = TriangleType.EQUILATERAL

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val stroke = paint.style == Paint.Style.STROKE
        // Sides stand off the triangle by a stroke offset: the base down 1×, the left side
        // (-1×, -1.5×) from the base, the right side mirrored.
        val offset = width / 1080f * 8f
        val shifts = floatArrayOf(0f, offset, offset, -offset / 2, -offset, -offset / 2)
        triangleSides(canvas, width * radiusR, triangleType, sideExclusion, shifts) { length ->
            val step = length / num
            path.moveTo(0f, 0f)
            // Bars start at index 4, leaving the corner clear, and the loop includes num.
            for (it in 4..num) {
                var len = width / 1080f * curve(it.toDouble())
                // Values below invalidRange add no vertex at all.
                if (len < invalidRange && (stroke || it != num)) continue
                if (!stroke && it == num) {
                    // When filled, the last vertex is pinned to the side so it ends on it.
                    path.lineTo(it * step, 0f)
                } else {
                    // Filled shapes keep at least the stroke width in height; stroked ones are
                    // only clamped to zero.
                    if (!stroke) {
                        if (len < activePaint().strokeWidth) len = activePaint().strokeWidth
                    } else if (len < 0) {
                        len = 0f
                    }
                    path.lineTo(it * step, len)
                }
            }
            canvas.drawPath(path, activePaint())
            path.rewind()
        }
    }
}

/**
 * Runs draw once per side of a triangle centred on the canvas (base of the given size at the
 * bottom, apex up), with the origin at the side's start corner, x along the side and y pointing
 * out of the triangle; draw gets the side's length. shifts moves each side (base, right, left) by
 * (x, y) on the canvas. Turning the left side 120° about the apex is the same as turning it -60°
 * about its lower corner and flipping it about its middle.
 */
internal fun triangleSides(canvas: Canvas, size: Float, triangleType: TriangleType,
                           sideExclusion: SideExclusion, shifts: FloatArray, draw: (Float) -> Unit) {
    val baseAngle = if (triangleType == TriangleType.RIGHT) Math.PI / 4 else Math.PI / 3
    // Height of the triangle: size 300 gives about 259.8 for an equilateral one.
    val height = (tan(baseAngle) * size / 2).toFloat()
    val cx = canvas.width / 2f
    val cy = canvas.height / 2f
    val corners = arrayOf(
        floatArrayOf(cx - size / 2, cy + height / 2),
        floatArrayOf(cx + size / 2, cy + height / 2),
        floatArrayOf(cx, cy - height / 2)
    )
    for (i in 0..2) {
        if (i == 0 && sideExclusion == SideExclusion.BOTTOM) continue
        val from = corners[i]
        val to = corners[(i + 1) % 3]
        canvas.save()
        canvas.translate(from[0] + shifts[i * 2], from[1] + shifts[i * 2 + 1])
        canvas.rotate(Math.toDegrees(atan2((to[1] - from[1]).toDouble(), (to[0] - from[0]).toDouble())).toFloat())
        draw(hypot(to[0] - from[0], to[1] - from[1]))
        canvas.restore()
    }
}
