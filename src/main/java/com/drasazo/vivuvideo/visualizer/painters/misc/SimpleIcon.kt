package com.drasazo.vivuvideo.visualizer.painters.misc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.min

/**
 * Draws a bitmap in the canvas centre, radiusR × the shorter canvas side wide (the diameter of a
 * circle painter with the same radiusR).
 */
class SimpleIcon(var bitmap: Bitmap, var radiusR: Float) : Painter() {

    override var paint: Paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val matrix = Matrix()

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val maxW = min(canvas.width, canvas.height) * radiusR
        // Only the bitmap width sets the factor, so the result is square only for square bitmaps.
        val newScale = maxW / bitmap.width
        matrix.postScale(newScale, newScale)
        matrix.postTranslate(-maxW / 2f, -bitmap.height * newScale / 2f)
        canvas.save()
        canvas.translate(canvas.width * 0.5f, canvas.height * 0.5f)
        canvas.drawBitmap(bitmap, matrix, paint)
        canvas.restore()
        matrix.reset()
    }
}
