/*
 * Window weights for sample i of an fftSize-sample frame, used to taper the ends of a frame before
 * an FFT; the cosine forms divide by fftSize - 1, so i = 0 and i = fftSize - 1 are the end points.
 */
package com.drasazo.vivuvideo.visualizer.utils

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.pow

object WindowFunction {
    fun nuttall(i: Int, fftSize: Int): Double {
        val a0: Double = 0.3557680
        val a1: Double = 0.4873960
        val a2: Double = 0.1442320
        val a3: Double = 0.0126040
        val result = a0 - a1 * cos(2.0 * Math.PI * i / (fftSize - 1)) +
                a2 * cos(4.0 * Math.PI * i / (fftSize - 1)) -
                a3 * cos(6.0 * Math.PI * i / (fftSize - 1))
        return result
    }

    fun hamming(i: Int, fftSize: Int): Double {
        return 0.54 - 0.46 * cos(2 * Math.PI * i / (fftSize - 1))
    }

    fun hann(i: Int, fftSize: Int): Double {
        // Gives 0 at both ends and 1 at the centre; for example, i = 2 with fftSize 5 gives 1.
        return 0.5 * (1 - cos(2 * Math.PI * i / (fftSize - 1)))
    }

    fun gaussian(i: Int, fftSize: Int): Double {
        return exp(-.5 * ((i - fftSize / 2.0) / (fftSize / 6.0)).pow(2.0))
    }

    fun blackman(i: Int, fftSize: Int): Double {
        return (1 - 0.16) / 2 - 0.5 * cos(2 * Math.PI * i / (fftSize - 1)) + 0.16 / 2 * cos(4 * Math.PI * i / (fftSize - 1))
    }
}
