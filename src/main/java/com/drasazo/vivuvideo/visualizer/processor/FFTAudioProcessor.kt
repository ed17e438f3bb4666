/*
 * Each queueInput call reads every whole frame's 16-bit samples by absolute index, averages the
 * channels and feeds the result to addSample, which fills a ring of SAMPLE_SIZE samples. Once the
 * ring is full, addSample calls runFft after every HOP_SIZE new samples, so consecutive windows
 * overlap by half; at 44100 Hz that is a spectrum about every 46 ms, with bins about 10.8 Hz
 * apart. The same input bytes are copied into a reused buffer, and getOutput hands that buffer out
 * once. A format passed to configure takes effect only at the next flush, which also empties the
 * ring. queueInput, queueEndOfStream, getOutput, isEnded, flush and reset are synchronized on the
 * instance.
 */
package com.drasazo.vivuvideo.visualizer.processor

import com.drasazo.vivuvideo.visualizer.utils.WindowFunction
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat

import org.apache.commons.math3.transform.DftNormalization
import org.apache.commons.math3.transform.FastFourierTransformer
import org.apache.commons.math3.transform.TransformType

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Sits in the player's audio sink: passes the 16-bit PCM through unchanged, mixes it to mono and,
 * every SAMPLE_SIZE / 2 new samples, windows the last SAMPLE_SIZE samples (Nuttall), runs a real
 * FFT and hands the listener SAMPLE_SIZE floats: real and imaginary parts of bins 0 until
 * SAMPLE_SIZE / 2, interleaved. Samples are scaled to -1..1. The listener runs on the thread that
 * feeds the audio.
 */
class FFTAudioProcessor : AudioProcessor {

    companion object {
        const val SAMPLE_SIZE = 4096
        private const val HOP_SIZE = SAMPLE_SIZE / 2
    }

    interface FFTListener {
        fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray)
    }

    private var listener: FFTListener? = null
    private var pendingFormat: AudioFormat = AudioFormat.NOT_SET
    private var format: AudioFormat = AudioFormat.NOT_SET
    private var outputBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    private var buffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
    private var inputEnded = false

    private val samples = FloatArray(SAMPLE_SIZE)
    private var writeIndex = 0
    private var filled = 0
    private var sinceLastFft = 0
    /**
     * The window coefficients are computed once for the fixed length; FastFourierTransformer needs
     * a power-of-two length, which 4096 is.
     */
    private val window = DoubleArray(SAMPLE_SIZE) { WindowFunction.nuttall(it, SAMPLE_SIZE) }
    private val transformer = FastFourierTransformer(DftNormalization.STANDARD)

    fun setListener(listener: FFTListener?) {
        this.listener = listener
    }

    override fun configure(inputAudioFormat: AudioFormat): AudioFormat {
        pendingFormat = inputAudioFormat
        // For any other encoding isActive is false and NOT_SET is returned.
        return if (inputAudioFormat.encoding == C.ENCODING_PCM_16BIT) inputAudioFormat else AudioFormat.NOT_SET
    }

    override fun isActive(): Boolean = pendingFormat.encoding == C.ENCODING_PCM_16BIT

    @Synchronized
    override fun queueInput(inputBuffer: ByteBuffer) {
        if (!inputBuffer.hasRemaining()) return
        val position = inputBuffer.position()
        val limit = inputBuffer.limit()
        val size = limit - position
        // The buffer only grows; a chunk that fits reuses it after clear.
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
        } else {
            buffer.clear()
        }
        // The duplicate and absolute getShort reads leave inputBuffer's position untouched, so
        // buffer.put below still copies every byte.
        val pcm = inputBuffer.duplicate().order(ByteOrder.nativeOrder())
        // format comes from the last flush, and a channel count below 1 is read as mono. A stereo
        // frame is 4 bytes, so a 4096-byte chunk gives 1024 mono samples.
        val channels = format.channelCount.coerceAtLeast(1)
        var frame = position
        // A partial frame at the end is not mixed, but its bytes are still passed through.
        while (frame + channels * 2 <= limit) {
            var sum = 0f
            for (c in 0 until channels) {
                sum += pcm.getShort(frame + c * 2) / 32768f
            }
            addSample(sum / channels)
            frame += channels * 2
        }
        buffer.put(inputBuffer)
        buffer.flip()
        outputBuffer = buffer
    }

    private fun addSample(sample: Float) {
        samples[writeIndex] = sample
        writeIndex = (writeIndex + 1) % SAMPLE_SIZE
        // filled stops at SAMPLE_SIZE, so the first transform waits until the window holds real
        // samples.
        if (filled < SAMPLE_SIZE) filled++
        sinceLastFft++
        if (filled == SAMPLE_SIZE && sinceLastFft >= HOP_SIZE) {
            sinceLastFft = 0
            runFft()
        }
    }

    private fun runFft() {
        // With no listener no transform runs, though addSample has already reset the hop counter.
        val listener = listener ?: return
        // writeIndex points at the oldest sample, so this reads the ring out in time order.
        val input = DoubleArray(SAMPLE_SIZE) { samples[(writeIndex + it) % SAMPLE_SIZE] * window[it] }
        val spectrum = transformer.transform(input, TransformType.FORWARD)
        val fft = FloatArray(SAMPLE_SIZE)
        // Only bins below SAMPLE_SIZE / 2 are kept; for real input the upper bins mirror them.
        for (k in 0 until SAMPLE_SIZE / 2) {
            fft[2 * k] = spectrum[k].real.toFloat()
            fft[2 * k + 1] = spectrum[k].imaginary.toFloat()
        }
        listener.onFFTReady(format.sampleRate, format.channelCount, fft)
    }

    @Synchronized
    override fun queueEndOfStream() {
        inputEnded = true
    }

    @Synchronized
    override fun getOutput(): ByteBuffer {
        val output = outputBuffer
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        return output
    }

    /**
     * Ended only after queueEndOfStream and once getOutput has taken the last buffer.
     */
    @Synchronized
    override fun isEnded(): Boolean = inputEnded && outputBuffer === AudioProcessor.EMPTY_BUFFER

    @Synchronized
    override fun flush() {
        outputBuffer = AudioProcessor.EMPTY_BUFFER
        inputEnded = false
        // The format given to configure becomes current here, and the ring restarts empty.
        format = pendingFormat
        clearSamples()
    }

    @Synchronized
    override fun reset() {
        flush()
        buffer = AudioProcessor.EMPTY_BUFFER
    }

    private fun clearSamples() {
        samples.fill(0f)
        writeIndex = 0
        filled = 0
        sinceLastFft = 0
    }
}
