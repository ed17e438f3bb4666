/*
 * Feeds one FFT window of a stereo 440 Hz sine through FFTAudioProcessor. It checks that the audio
 * comes out byte for byte unchanged and that the spectrum sent to the listener peaks at the bin
 * nearest 440 Hz.
 */
package com.drasazo.vivuvideo.visualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.AudioProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FFTAudioProcessorTest {

    @Test
    public void sineGivesItsBinAndPassesThrough() throws Exception {
        FFTAudioProcessor processor = new FFTAudioProcessor();
        float[][] received = new float[1][];
        processor.setListener((rate, channels, fft) -> received[0] = fft);
        processor.configure(new AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT));
        // In ExoPlayer's AudioProcessor contract a new format takes effect only after flush, so
        // the format must be configured before the first input is queued.
        processor.flush();

        int frames = FFTAudioProcessor.SAMPLE_SIZE;
        // Each frame holds two 16-bit channels, 4 bytes; the buffer is direct and in native byte
        // order, as ExoPlayer's PCM buffers are.
        ByteBuffer input = ByteBuffer.allocateDirect(frames * 4).order(ByteOrder.nativeOrder());
        for (int i = 0; i < frames; i++) {
            short sample = (short) (16000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
            input.putShort(sample).putShort(sample);
        }
        input.flip();
        byte[] pcm = new byte[input.remaining()];
        // Copies through a duplicate so the input's position stays at 0 for queueInput.
        input.duplicate().get(pcm);

        processor.queueInput(input);
        ByteBuffer output = processor.getOutput();
        byte[] out = new byte[output.remaining()];
        output.get(out);
        assertArrayEquals(pcm, out);

        assertNotNull(received[0]);
        int peak = 0;
        double best = 0;
        // The listener's array interleaves real and imaginary parts, so bins run only to half its
        // length.
        for (int bin = 0; bin < received[0].length / 2; bin++) {
            double magnitude = Math.hypot(received[0][2 * bin], received[0][2 * bin + 1]);
            if (magnitude > best) {
                best = magnitude;
                peak = bin;
            }
        }
        // The expected bin is the tone times the FFT size divided by the sample rate, rounded to
        // the nearest whole bin.
        assertEquals(Math.round(440.0 * FFTAudioProcessor.SAMPLE_SIZE / 44100), peak);
    }
}
