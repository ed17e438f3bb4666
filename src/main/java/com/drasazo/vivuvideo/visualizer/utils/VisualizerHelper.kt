/*
 * Turns FFT frames from an FFTAudioProcessor into weighted magnitude spectra and hands out slices
 * of them by frequency range. Constructing the helper registers it as the processor's listener,
 * and release and active remove and restore that registration. Each onFFTReady call rebuilds fft
 * and then calls the optional callback, after which getFftRange reads the new data; only the
 * two-Int form of getFftRange also updates rms.
 */
package com.drasazo.vivuvideo.visualizer.utils

import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.ranges.IntRange

class VisualizerHelper(var processor: FFTAudioProcessor) : FFTAudioProcessor.FFTListener {

    private var onFftReady: (() -> Unit)? = null

    private var fftBuff = FloatArray(FFTAudioProcessor.SAMPLE_SIZE / 2)
    private var fft = DoubleArray(fftBuff.size / 2 - 1)
    var rms = 0f

    init {
        processor.setListener(this)
    }


    /**
     * fftBuff holds real and imaginary parts in pairs, and each magnitude is scaled by a Curves
     * weight for the bin's frequency at 44100 Hz.
     */
    override fun onFFTReady(sampleRateHz: Int, channelCount: Int, fftBuff: FloatArray) {
        this.fftBuff = fftBuff
        this.fft = DoubleArray(fftBuff.size / 2 - 1)
        for (i in fft.indices) {
            val rfk = fftBuff[2 * i]
            val ifk = fftBuff[2 * i + 1]
            val w = Curves.weighted(Curves.freqd(i, fft.size.toDouble() / 2, 44100.0)).toFloat()
            fft[i] = Math.hypot(rfk.toDouble(), ifk.toDouble()) * w
        }
        onFftReady?.invoke()
    }

    fun onFftReadyListener(onFftReady: (() -> Unit)?) {
        this.onFftReady = onFftReady
    }

    fun getFftRange(startHz: Int, endHz: Int): DoubleArray {
        val f0 = hzToFftIndex(startHz)
        val f1 = hzToFftIndex(endHz)
        return copyRange(fft, f0, f1)
    }

    fun getFftRange(vararg range: IntRange): DoubleArray {
        var result = doubleArrayOf()
        range.forEach {
            val f0 = hzToFftIndex(it.first)
            val f1 = hzToFftIndex(it.last)
            result += fft.copyOfRange(f0, f1)
        }
        return result
    }


    /**
     * Also sets rms to the root mean square of the copied values; an empty range gives 0 because
     * the divisor is coerced to at least 1.
     */
    private fun copyRange(source: DoubleArray, start: Int, end: Int): DoubleArray {
        val ret = DoubleArray(end - start)
        var i = start
        var ii = 0
        var rmsTemp = 0f
        while (i < end) {
            ret[ii] = source[i]
            rmsTemp += source[i].pow(2.0).toFloat()
            ii++
            i++
        }
        rms = sqrt(rmsTemp / (end - start).coerceAtLeast(1))
        return ret
    }

    // 88200 = 2 * 44100 Hz sample rate
    private fun hzToFftIndex(hz: Int): Int {
        // With a 512-value buffer, 1000 Hz gives 1000*512*2/88200 = 11, and every result is
        // clamped to 0..255.
        var index = (hz * fftBuff.size * 2 / 88200)
        index = index.coerceAtLeast(0)
        index = index.coerceAtMost(255)
        return index
    }

    fun release(){
        processor.setListener(null)
    }

    fun active(){
        processor.setListener(this)
    }

    fun reset(){
        processor.reset()
        // Zeroes the arrays in place, so the write to fftBuff reaches the last array passed to
        // onFFTReady.
        fft.forEachIndexed { index, d -> fft[index] = 0.0 }
        fftBuff.forEachIndexed { index, f -> fftBuff[index] = 0f }
        rms = 0f
    }
}
