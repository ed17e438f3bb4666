package com.drasazo.vivuvideo.visualizer.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.painters.abstract_painter.AbstractFft
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * Draws a list of painters from the FFT that the helper holds. Every onDraw renders the current
 * state (the export draws the view once per frame this way); while the view is on screen it asks
 * for the next frame at once.
 */
class VisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var helper: VisualizerHelper? = null
    private var painters: List<Painter> = emptyList()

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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val helper = helper ?: return
        painters.forEach {
            it.calc(canvas, helper)
            it.draw(canvas, helper)
        }
        if (isAttachedToWindow) postInvalidateOnAnimation()
    }
}
