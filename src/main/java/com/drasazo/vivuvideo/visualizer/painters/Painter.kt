package com.drasazo.vivuvideo.visualizer.painters

import android.graphics.Canvas
import android.graphics.Paint

import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper
import com.drasazo.vivuvideo.visualizer.utils.fps

import org.apache.commons.math3.analysis.interpolation.AkimaSplineInterpolator
import org.apache.commons.math3.analysis.interpolation.LinearInterpolator
import org.apache.commons.math3.analysis.interpolation.SplineInterpolator
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction

import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * One layer of a spectrum picture. VisualizerView calls calc, which reads the FFT and advances
 * any animation by one frame, then draw, which only paints what calc prepared; a painter may be
 * drawn more than once per calc (Glitch does so).
 */
abstract class Painter {

    abstract var paint: Paint

    open fun calc(canvas: Canvas, helper: VisualizerHelper) {
    }

    abstract fun draw(canvas: Canvas, helper: VisualizerHelper)

    /**
     * One eased FFT value. Each update rises quickly toward the new target and falls at a speed
     * that grows up to compen (pixels per 60 fps frame on a 1080-pixel canvas), so the picture
     * keeps moving smoothly between FFT frames. valid is set by update; points out of range are
     * cleared by their painter.
     */
    data class FftModel(
        var value: Float = 0f,
        var target: Float = 0f,
        var velocity: Float = 0f,
        var max: Float = 350f,
        var valid: Boolean = false,
        var compen: Float = 4.1f,
        var min: Float = 0f
    ) {
        fun update(target: Float) {
            val frames = 60f / fps
            this.target = target.coerceIn(min, max(min, max))
            valid = true
            if (this.target >= value) {
                value += (this.target - value) * min(1f, 0.6f * frames)
                velocity = 0f
            } else {
                velocity = min(velocity + compen / 4f, compen)
                value = max(this.target, value - velocity * frames)
            }
        }

        fun updateCompen(speed: Float) {
            compen = speed
        }
    }

    /**
     * Values for a mirrored circle: low padding, the values reversed, a gap of at least 3 (1.1 %
     * of num) when middleMargin, the values in order, low padding. sideMargin low values stand at
     * each end inside the outer padding.
     */
    fun Array<FftModel>.getMirrorPoint(sideMargin: Int, middleMargin: Boolean, num: Int): DoubleArray {
        val low = -15.0
        val gap = if (middleMargin) max(ceil(num * 0.011).toInt(), 3) else 0
        val outer = max(ceil(gap / 2.0).toInt(), 2)
        val values = this.map { it.value.toDouble() }
        return DoubleArray(outer) { low } + DoubleArray(sideMargin) { low } + values.reversed() +
                DoubleArray(gap) { low } + values + DoubleArray(sideMargin) { low } + DoubleArray(outer) { low }
    }

    /**
     * Values for a closed circle: the last value before the first, and the first two after
     * the last, so the curve joins smoothly where it closes. Needs at least two points.
     */
    fun Array<FftModel>.getCirclePoint(): DoubleArray {
        val result = DoubleArray(this.size + 3)
        this.forEachIndexed { i, model -> result[i + 1] = model.value.toDouble() }
        result[0] = this[this.lastIndex].value.toDouble()
        result[result.lastIndex - 1] = this[0].value.toDouble()
        result[result.lastIndex] = this[1].value.toDouble()
        return result
    }

    /**
     * Fits the points so that the second to the last-but-one span 0..num; the first and last lie
     * one step outside. "li" is linear, "asp" Akima, anything else a cubic spline.
     */
    fun interpolateFftCircle(points: DoubleArray, num: Int, interpolator: String): PolynomialSplineFunction {
        val x = DoubleArray(points.size) { (it - 1) * num.toDouble() / (points.size - 3) }
        return interpolate(x, points, interpolator)
    }

    internal fun interpolate(x: DoubleArray, y: DoubleArray, interpolator: String): PolynomialSplineFunction =
        when (interpolator) {
            "li", "linear" -> LinearInterpolator().interpolate(x, y)
            "asp", "aspline" -> AkimaSplineInterpolator().interpolate(x, y)
            else -> SplineInterpolator().interpolate(x, y)
        }

    /**
     * Point at distance radius and angle (radians) from the origin; angle 0 points right and
     * angles grow clockwise on screen.
     */
    internal fun toCartesian(radius: Float, angle: Float): FloatArray =
        floatArrayOf(radius * cos(angle), radius * sin(angle))

    /**
     * Moves the origin to (xR, yR) of the canvas and runs the drawing for side "a" (outward),
     * "b" (inward) or "ab" (both ways).
     */
    internal fun drawHelper(canvas: Canvas, side: String, xR: Float, yR: Float,
                            a: () -> Unit, b: () -> Unit, ab: () -> Unit) {
        canvas.save()
        canvas.translate(canvas.width * xR, canvas.height * yR)
        when (side) {
            "a" -> a()
            "b" -> b()
            "ab" -> ab()
        }
        canvas.restore()
    }

    /**
     * Moves the origin to (xR, yR) and draws: "a" as is, "b" flipped upside down about the
     * canvas centre, "ab" as is and then flipped about the new origin.
     */
    internal fun drawHelper(canvas: Canvas, side: String, xR: Float, yR: Float, draw: (String) -> Unit) {
        canvas.save()
        when (side) {
            "a" -> {
                canvas.translate(canvas.width * xR, canvas.height * yR)
                draw("a")
            }
            "b" -> {
                canvas.scale(1f, -1f, canvas.width / 2f, canvas.height / 2f)
                canvas.translate(canvas.width * xR, canvas.height * yR)
                draw("b")
            }
            "ab" -> {
                canvas.translate(canvas.width * xR, canvas.height * yR)
                draw("a")
                canvas.scale(1f, -1f)
                draw("b")
            }
        }
        canvas.restore()
    }
}
