/*
 * Holds the settings and per-frame buffers shared by FFT painters: points, fft, psf, path, width
 * and invalidRange, which subclasses fill in their calc step. reset zeroes points and fft in place
 * between runs.
 */
package com.drasazo.vivuvideo.visualizer.painters.abstract_painter

import android.graphics.Paint
import android.graphics.Path

import com.drasazo.vivuvideo.visualizer.painters.Painter

import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction

abstract class AbstractFft(
    override var paint: Paint,
    open var startHz: Int,
    open var endHz: Int,
    open var num: Int,
    open var interpolator: String,
    open var side: String,
    open var mirror: Boolean,
    open var ampR: Float
) : Painter() {

    internal abstract var points: Array<FftModel>
    internal val path = Path()
    /**
     * Because fft is lateinit, calling reset before the first calc throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fft: DoubleArray
    internal var originalSize: Int = 0
    internal lateinit var psf: PolynomialSplineFunction
    internal var invalidRange: Float = 0F
    internal var width: Float = 0F

    companion object {
        const val FFT_TYPE_DOT = 1
        const val FFT_TYPE_LINE = 2
        const val FFT_TYPE_BAR = 3
    }

    init {
        invalidRange = -10F
    }

    fun reset() {
        // reset keeps the array sizes, so a later calc does not rebuild points unless the bin
        // count changes.
        points.forEachIndexed { i: Int, _: FftModel ->
            points[i] = FftModel()
        }
        fft.forEachIndexed { i, _ ->
            fft[i] = 0.0
        }
    }
}
