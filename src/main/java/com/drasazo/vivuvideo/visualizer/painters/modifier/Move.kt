package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter

/**
 * Draws its painters moved by x of the canvas width and y of its height.
 */
class Move(var x: Float = 0f, var y: Float = 0f) : ModifierPainter() {

    override fun transform(canvas: Canvas) {
        canvas.translate(canvas.width * x, canvas.height * y)
    }
}
