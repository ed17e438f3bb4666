package com.drasazo.vivuvideo.visualizer.painters.modifier

import android.graphics.Canvas

import com.drasazo.vivuvideo.visualizer.painters.ModifierPainter
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

import kotlin.math.exp
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Draws its painters scaled about the canvas centre by a pulse that follows the bass: the pulse
 * jumps to the bass level raised to alpha and dies away with a time constant of duration tenths
 * of a second; at full pulse the scale is 1 + 0.1 × amplification.
 */
class Beat(
    var alpha: Float = 1f,
    var duration: Float = 1f,
    var amplification: Float = 1f
) : ModifierPainter() {

    private val level = BeatLevel()
    private var pulse = 0f

    override fun modify(canvas: Canvas, helper: VisualizerHelper) {
        val decay = if (duration > 0f) exp(-1f / (0.1f * duration * fps)) else 0f
        pulse = max(level.next(helper).pow(alpha), pulse * decay)
    }

    override fun transform(canvas: Canvas) {
        val scale = 1f + 0.1f * amplification * pulse
        canvas.scale(scale, scale, canvas.width / 2f, canvas.height / 2f)
    }
}

/**
 * Bass level 0..1 of each frame: the energy of the bins up to 150 Hz against its own recent peak,
 * which falls by half in about two seconds. Silence gives 0.
 */
internal class BeatLevel {
    private var peak = 0f

    fun next(helper: VisualizerHelper): Float {
        val bass = helper.getFftRange(0, 150)
        var sum = 0.0
        bass.forEach { sum += it * it }
        val energy = if (bass.isEmpty()) 0f else sqrt(sum / bass.size).toFloat()
        peak = max(energy, peak * exp(-0.35f / fps))
        return if (peak < 1e-3f) 0f else (energy / peak).coerceIn(0f, 1f)
    }
}
