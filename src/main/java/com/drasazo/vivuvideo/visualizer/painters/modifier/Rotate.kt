package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.painters.Painter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

/**
 * Draws its painters turned by z degrees plus an angle that grows by speed turns per minute, about
 * (xR, yR) of the canvas. speed 0 gives a fixed turn of z.
 */
class Rotate(
    painter: Painter? = null,
    var xR: Float = 0.5f,
    var yR: Float = 0.5f,
    var speed: Float = 1f,
    var z: Float = 0f
) : ModifierPainter() {

    private var angle = 0f

    init {
        if (painter != null) setPainters(listOf(painter))
    }

    /**
     * Starts at startAngle and turns rotateSpeed turns per minute.
     */
    constructor(startAngle: Float, rotateSpeed: Float) : this(null, speed = rotateSpeed) {
        angle = startAngle
    }

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        // speed turns per minute are speed × 6 degrees per second; at 60 fps that is speed / 10
        // per frame.
        if (speed != 0f) angle = (angle + speed * 6f / fps) % 360
    }

    override fun transform(canvas: Canvas) {
        canvas.rotate(angle + z, canvas.width * xR, canvas.height * yR)
    }
}
