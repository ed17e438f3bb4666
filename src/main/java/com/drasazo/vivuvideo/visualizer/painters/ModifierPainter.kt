package com.drasazo.vivuvideo.visualizer.painters

import android.graphics.Canvas
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

/**
 * A painter that draws its child painters under a canvas transform. calc advances its own state
 * (modify) and the children's; draw applies the transform (transform) and draws the children in
 * order.
 */
abstract class ModifierPainter : Painter() {

    override var paint: Paint = Paint()

    var painters: List<Painter> = emptyList()
        private set

    fun setPainters(painters: List<Painter>) {
        this.painters = painters
    }

    open fun modify(canvas: Canvas, helper: VisualizerHelper) {
    }

    open fun transform(canvas: Canvas) {
    }

    override fun calc(canvas: Canvas, helper: VisualizerHelper) {
        modify(canvas, helper)
        painters.forEach { it.calc(canvas, helper) }
    }

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        canvas.save()
        transform(canvas)
        painters.forEach { it.draw(canvas, helper) }
        canvas.restore()
    }
}
