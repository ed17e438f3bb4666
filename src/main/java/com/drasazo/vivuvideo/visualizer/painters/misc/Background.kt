package com.drasazo.vivuvideo.visualizer.painters.misc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.max

/**
 * Shows a bitmap centred and scaled to cover the canvas. A null bitmap draws nothing.
 */
class Background(var bitmap: Bitmap?) : Painter() {

    override var paint: Paint = Paint()
    private val matrix = Matrix()

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val b = bitmap ?: return
        coverMatrix(matrix, canvas, b)
        canvas.save()
        canvas.translate(canvas.width * 0.5f, canvas.height * 0.5f)
        canvas.drawBitmap(b, matrix, paint)
        canvas.restore()
        // Reset the reused matrix for the next frame.
        matrix.reset()
    }
}

/**
 * Scales the bitmap to cover the canvas, centred on the origin. Cover factor example: a 400x300
 * canvas and a 100x50 bitmap give max(4, 6) = 6, so the bitmap is drawn at 600x300.
 */
internal fun coverMatrix(matrix: Matrix, canvas: Canvas, b: Bitmap) {
    val factor = max(canvas.width.toFloat() / b.width, canvas.height.toFloat() / b.height)
    matrix.postScale(factor, factor)
    matrix.postTranslate(-b.width * factor / 2f, -b.height * factor / 2f)
}
