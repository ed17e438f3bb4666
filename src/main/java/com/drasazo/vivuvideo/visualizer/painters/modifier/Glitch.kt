package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

import java.util.Random

/**
 * On a strong beat, draws its painters for 150 ms cut into horizontal bands, each band shifted
 * sideways by up to 4 % of the canvas width (new shifts every frame); otherwise as they are.
 */
class Glitch : ModifierPainter() {

    private val level = BeatLevel()
    private val random = Random()
    private var frames = 0
    private val shifts = FloatArray(BANDS)

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        if (level.next(helper) > 0.85f && frames == 0) frames = (0.15f * fps).toInt().coerceAtLeast(1)
        if (frames > 0) {
            frames--
            for (i in shifts.indices) shifts[i] = (random.nextFloat() * 2f - 1f) * 0.04f
        }
    }

    override fun draw(canvas: Canvas, helper: VisualizerHelper) {
        if (frames == 0) {
            super.draw(canvas, helper)
            return
        }
        val bandHeight = canvas.height.toFloat() / BANDS
        for (i in 0 until BANDS) {
            canvas.save()
            canvas.clipRect(0f, i * bandHeight, canvas.width.toFloat(), (i + 1) * bandHeight)
            canvas.translate(canvas.width * shifts[i], 0f)
            painters.forEach { it.draw(canvas, helper) }
            canvas.restore()
        }
    }

    companion object {
        private const val BANDS = 6
    }
}
