package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter

import kotlin.math.min

/**
 * Draws its painters moved by (x, y) pixels of a 1080-pixel reference: 110 is 55 px when the
 * shorter canvas side is 540.
 */
class AbsoluteMove(var x: Float = 0f, var y: Float = 0f) : ModifierPainter() {

    override fun transform(canvas: Canvas) {
        val unit = min(canvas.width, canvas.height) / 1080f
        canvas.translate(x * unit, y * unit)
    }
}
