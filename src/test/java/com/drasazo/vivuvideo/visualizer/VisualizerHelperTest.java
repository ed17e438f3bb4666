/*
 * Checks that VisualizerHelper's RMS of a frequency range counts every bin in that range,
 * including bins with no energy.
 */
package com.drasazo.vivuvideo.visualizer;

import static org.junit.Assert.assertEquals;

import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VisualizerHelperTest {

    @Test
    public void rmsCoversEveryBinOfTheRange() {
        VisualizerHelper helper = new VisualizerHelper(new FFTAudioProcessor());
        float[] fft = new float[FFTAudioProcessor.SAMPLE_SIZE];
        // Bins 46 and 47 (about 500 Hz), real parts only.
        fft[2 * 46] = 10f;
        fft[2 * 47] = 10f;
        helper.onFFTReady(44100, 2, fft);
        // 495..520 Hz are bins 45 to 47.
        double[] range = helper.getFftRange(495, 520);
        // Bin 45 is zero in this frame, but it still belongs to the range.
        assertEquals(3, range.length);
        // Dividing by 3 rather than 2 shows that the empty bin 45 counts toward the mean; its
        // square is 0, so only bins 46 and 47 add to the sum.
        assertEquals(Math.sqrt((range[1] * range[1] + range[2] * range[2]) / 3), helper.getRms(), 1e-4);
        // A range of one bin.
        range = helper.getFftRange(500, 510);
        assertEquals(1, range.length);
        // With one bin, the RMS equals that bin's value.
        assertEquals(range[0], helper.getRms(), 1e-4);
    }
}
