package com.drasazo.vivuvideo.visualizer.utils

import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sqrt

object Curves {
    /**
     * Frequency in Hz of bin [bin] when 2 * [n] bins span 0 Hz to half the sample [rate] (the
     * caller passes half its bin count as n).
     */
    fun freqd(bin: Int, n: Double, rate: Double): Double = bin * (rate / 2.0) / (2.0 * n)

    /**
     * A-weighting as a gain: about 1 at 1 kHz, 0.11 at 100 Hz, 0 at 0 Hz.
     */
    fun weighted(hz: Double): Double {
        val f2 = hz * hz
        val ra = 12194.0.pow(2) * f2 * f2 /
                ((f2 + 20.6.pow(2)) * sqrt((f2 + 107.7.pow(2)) * (f2 + 737.9.pow(2))) * (f2 + 12194.0.pow(2)))
        if (ra <= 0.0) return 0.0
        // +2.0 dB puts 1 kHz at 0 dB.
        return 10.0.pow((20 * log10(ra) + 2.0) / 20.0)
    }
}
