/*
 * Turns one frame of FFT magnitudes into smoothed points on a circle. calc takes the
 * startHz..endHz bins and scales each point by a rule that depends on rms, with one rule for the
 * first half and another for the second half. It then interpolates the points, mirrored when
 * mirror is set, into psf with num samples. draw is left to subclasses, and calc leaves its
 * results in points, psf, width and invalidRange.
 */
package com.drasazo.vivuvideo.visualizer.painters.abstract_painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.utils.Utils
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper

import kotlin.math.min

abstract class AbstractCircle(
        override var paint: Paint = Paint().also {
            it.color = Color.WHITE
            it.style = Paint.Style.FILL
            it.strokeWidth = 9F
            it.strokeCap = Paint.Cap.ROUND
            it.flags = Paint.ANTI_ALIAS_FLAG
        },
        override var startHz: Int = 0,
        override var endHz: Int = 495,
        override var num: Int = 250,
        override var interpolator: String = "sp",
        override var side: String = "a",
        override var mirror: Boolean = true,
        override var ampR: Float = 0.7F,
        open var radiusR: Float = 0.35F,
        var baseHeight: Float = 0f
) : AbstractFft(paint, startHz, endHz, num, interpolator, side, mirror, ampR) {

    override var points: Array<FftModel> = emptyArray()
    private var compen: Float = 0f

    abstract override fun draw(canvas: Canvas, helper: VisualizerHelper)

    override fun calc(canvas: Canvas, helper: VisualizerHelper) {
        fft = helper.getFftRange(startHz, endHz)   // fft data in the range between startHz and endHz
        originalSize = fft.size
        compen = 1.2f
        // Points are rebuilt only when the bin count changes, so otherwise each FftModel keeps its
        // state across frames.
        if (points.size != fft.size) {
            points = Array(fft.size) {
                // width still holds the previous call's value here (0 on the first call), because
                // it is only set at the end of calc.
                FftModel(0F, Utils.on(baseHeight, width), 0F, 350F, false, 4.1f, 0f)
            }
        }
        points.forEachIndexed { index, fftModel ->
            // points in the end region
            if (index in (points.lastIndex + 1) / 2..points.lastIndex) {
                fftModel.updateCompen(helper.rms / (compen + 0.3f) + 5.0f)
                var targetY = fft[(index)].toFloat() * 1.2f
                // With ampR 0.7 and rms 20: fft 30 becomes 36, which is above 25, so the result is
                // 30 * 1.0 * 0.7 = 21; fft 10 becomes 12 * 0.7 = 8.4.
                if (targetY > 25.0f) {
                    targetY = (targetY / 1.2f) * (1.2f - (helper.rms / 100))
                    targetY *= ampR
                } else {
                    targetY *= ampR
                }
                fftModel.update(targetY)
                // points in the begin region
            } else if (index in 0..points.lastIndex / 2) {
                fftModel.updateCompen(helper.rms / compen + 18.0f)
                // With rms 20 the factor is (2.2 - 0.2) * ampR, so with ampR 0.7 each begin-region
                // point becomes 1.4 times its bin.
                fftModel.update(fft[(index)].toFloat() * (2.2f - (helper.rms / 100)) * ampR)
            } else {
                fftModel.valid = false
            }
        }
        // interpolate the points
        psf = interpolateFftCircle(if (mirror) points.getMirrorPoint(1, true, num) else points.getCirclePoint(), num, interpolator)
        width = min(canvas.width.toFloat(), canvas.height.toFloat())
        invalidRange = Utils.on(invalidRange, width)
    }
}
