package com.drasazo.vivuvideo.visualizer.painters.abstract_painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.min

/**
 * Base of the straight spectrum painters (bars, waves, square and triangle sides). calc reads the
 * FFT, mirrors or frames it, eases one point per value toward a scaled magnitude and fits a curve
 * whose x runs 0..num; the subclass draws num samples of that curve. It keeps a copy of its paint
 * with the stroke scaled to a 1080-pixel reference (activePaint).
 */
abstract class AbstractLine(
    override var paint: Paint = Paint().also {
        it.color = Color.WHITE
        it.style = Paint.Style.FILL
        it.strokeWidth = 6F
        it.strokeCap = Paint.Cap.ROUND
        it.flags = Paint.ANTI_ALIAS_FLAG
    },
    override var startHz: Int = 0,
    override var endHz: Int = 525,
    override var num: Int = 97,
    override var interpolator: String = "sp",
    override var side: String = "a",
    override var mirror: Boolean = false,
    override var ampR: Float = 1F,
    // Low values framing the spectrum at both ends (4 each) instead of 1.
    var shouldSideMargin: Boolean = false,
    // A gap between the two halves of a mirrored spectrum.
    var shouldMiddleMargin: Boolean = true,
    // Span the canvas width; otherwise the shorter side, centred.
    var maxWidth: Boolean = false,
    // Least height of a drawn value, on a 1080-pixel reference.
    var baseHeight: Float = 0F
) : AbstractFft(paint, startHz, endHz, num, interpolator, side, mirror, ampR) {

    override var points: Array<FftModel> = emptyArray()
    private val adaptPaint = Paint()

    abstract override fun draw(canvas: Canvas, helper: VisualizerHelper)

    override fun calc(canvas: Canvas, helper: VisualizerHelper) {
        fft = helper.getFftRange(startHz, endHz)
        originalSize = fft.size
        val rms = helper.rms
        fft = if (mirror) mirrorFft(fft) else frameFft(fft)
        // Points are rebuilt only when the length changes, keeping their easing between frames.
        if (points.size != fft.size) {
            points = Array(fft.size) { FftModel(compen = 5F) }
        }
        points.forEachIndexed { index, model ->
            // The lower half of the bins (counted from each end when mirrored) takes the damped
            // rule, the rest the loud-bin rule.
            val damped = if (mirror) index in 1..originalSize / 2 || index in (points.lastIndex - originalSize / 2) until points.lastIndex
            else index <= originalSize / 2
            val magnitude = fft[index].toFloat()
            val target = if (damped) {
                model.updateCompen(rms / 3.1F + 3F)
                (1F - rms / 170F).coerceAtLeast(0.1F) * magnitude * ampR
            } else if (magnitude > 20) {
                (0.5F - rms / 100F).coerceAtLeast(0.1F) * magnitude * ampR
            } else {
                magnitude * 0.7F * ampR
            }
            model.update(target)
        }
        psf = interpolate(DoubleArray(points.size) { it * num.toDouble() / (points.size - 1) },
            DoubleArray(points.size) { points[it].value.toDouble() }, interpolator)
        width = if (maxWidth) canvas.width.toFloat() else min(canvas.width, canvas.height).toFloat()
        invalidRange = width / 1080F * -10F
        adaptPaint.set(paint)
        adaptPaint.strokeWidth = paint.strokeWidth * (width / 1080F)
    }

    /**
     * The paint with its stroke scaled to the canvas, as set by the last calc.
     */
    fun activePaint(): Paint = adaptPaint

    /**
     * Value of the fitted curve at x, 0..num.
     */
    fun curve(x: Double): Float = psf.value(x.coerceIn(0.0, num.toDouble())).toFloat()

    private fun frameFft(source: DoubleArray): DoubleArray {
        val margin = DoubleArray(if (shouldSideMargin) 4 else 1)
        return margin + source + margin
    }

    private fun mirrorFft(source: DoubleArray): DoubleArray {
        val side = DoubleArray(if (shouldSideMargin) 4 else 1)
        val middle = DoubleArray(if (shouldMiddleMargin) 2 else 0)
        return side + source.reversedArray() + middle + source + side
    }
}
