package com.drasazo.vivuvideo.visualizer.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws a list of painters from the FFT that the helper holds, at the view's own size. Every onDraw
 * renders the current state (the export draws the view once per frame this way); while the view is
 * on screen it asks for the next frame at once.
 */
class VisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var helper: VisualizerHelper? = null
    private var painters: List<Painter> = emptyList()
    private var frame: Bitmap? = null

    fun setPainterList(helper: VisualizerHelper, painters: List<Painter>) {
        this.helper = helper
        this.painters = painters
        postInvalidate()
    }

    /**
     * Clears the eased values of every FFT painter, so an export starts from silence.
     */
    fun resetPainters() {
        painters.forEach { reset(it) }
    }

    private fun reset(painter: Painter) {
        // A painter that was never drawn has nothing to clear.
        if (painter is AbstractFft && painter.originalSize > 0) painter.reset()
        if (painter is ModifierPainter) painter.painters.forEach { reset(it) }
    }

    /**
     * The painters size themselves from the canvas. A canvas of another size than the view (the
     * export's encoder surface, a window) gets them drawn on a bitmap of the view's size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val helper = helper ?: return
        if (canvas.width == width && canvas.height == height) {
            drawPainters(canvas, helper)
        } else if (width > 0 && height > 0) {
            val bitmap = frame?.takeIf { it.width == width && it.height == height }
                ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame = it }
            bitmap.eraseColor(Color.TRANSPARENT)
            drawPainters(Canvas(bitmap), helper)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
        if (isAttachedToWindow) postInvalidateOnAnimation()
    }

    private fun drawPainters(canvas: Canvas, helper: VisualizerHelper) {
        painters.forEach {
            it.calc(canvas, helper)
            it.draw(canvas, helper)
        }
    }
}
