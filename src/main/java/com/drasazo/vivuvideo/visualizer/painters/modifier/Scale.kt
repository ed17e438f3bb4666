package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter

/**
 * Draws its painters scaled by (x, y) about (pivotX, pivotY), fractions of the canvas size, so 0.5
 * on a width of 1080 scales about x = 540.
 */
class Scale(
    var x: Float = 1f,
    var y: Float = 1f,
    var pivotX: Float = 0.5f,
    var pivotY: Float = 0.5f
) : ModifierPainter() {

    override fun transform(canvas: Canvas) {
        canvas.scale(x, y, pivotX * canvas.width, pivotY * canvas.height)
    }
}
