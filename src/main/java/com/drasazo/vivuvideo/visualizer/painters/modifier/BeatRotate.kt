package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

/**
 * Turns its painters about the canvas centre at a speed that follows the bass: 2 turns per minute
 * in silence, up to 30 at the beat.
 */
class BeatRotate : ModifierPainter() {

    private val level = BeatLevel()
    private var angle = 0f

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        val turnsPerMinute = 2f + 28f * level.next(helper)
        angle = (angle + turnsPerMinute * 6f / fps) % 360
    }

    override fun transform(canvas: Canvas) {
        canvas.rotate(angle, canvas.width / 2f, canvas.height / 2f)
    }
}
