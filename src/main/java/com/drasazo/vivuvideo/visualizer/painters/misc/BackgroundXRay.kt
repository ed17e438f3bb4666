package com.drasazo.vivuvideo.visualizer.painters.misc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

/**
 * Draws a bitmap scaled to cover the canvas and centred. When the loudest bin between 60 and
 * 300 Hz passes 50, it flickers between bitmapXRay and bitmap for 200 ms: frames 1-7 of each
 * 12-frame cycle show the X-ray bitmap.
 */
class BackgroundXRay(var bitmap: Bitmap, var bitmapXRay: Bitmap) : Painter() {

    override var paint: Paint = Paint()
    private val matrix = Matrix()
    private val animator = FftModel()
    private var countdown = 0
    private var frameIndex = 0
    private var showXRay = false

    override fun calc(canvas: Canvas, helper: VisualizerHelper) {
        animator.update((helper.getFftRange(60, 300).maxOrNull() ?: 0.0).toFloat())
        // Every frame above the threshold restarts the countdown at 200 ms worth of frames.
        if (animator.value > 50f) {
            if (countdown == 0) frameIndex = 0
            countdown = (0.2f * fps).toInt().coerceAtLeast(1)
        }
        showXRay = false
        if (countdown > 0) {
            frameIndex++
            showXRay = frameIndex < 8
            if (frameIndex == 12) frameIndex = 0
            countdown--
        }
    }

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        val b = if (showXRay) bitmapXRay else bitmap
        coverMatrix(matrix, canvas, b)
        canvas.save()
        canvas.translate(canvas.width * 0.5f, canvas.height * 0.5f)
        canvas.drawBitmap(b, matrix, paint)
        canvas.restore()
        // postScale and postTranslate build on the previous transform, so the matrix is reset
        // after each draw.
        matrix.reset()
    }
}
