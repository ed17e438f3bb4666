/*
 * Renders two spectrum styles from ListSpectrum into off-screen bitmaps with native graphics. It
 * feeds a VisualizerHelper the same flat FFT frame twenty times and draws the view after each
 * frame. It then measures the result: the number of painted pixels, and how far from the centre
 * the farthest painted pixel lies. Loud input must push the ring style outward and make the bar
 * style paint; silence must leave the bar style blank.
 */
package com.drasazo.vivuvideo.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.drasazo.vivuvideo.list.ListSpectrum;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.visualizer.painters.Painter;
import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;
import com.drasazo.vivuvideo.visualizer.views.VisualizerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class VisualizerViewTest {
    private static final int SIZE = 400;
    // ListSpectrum indices: a ring without icon, and plain bars.
    private static final int CIRCLE_WAVE = 37;
    private static final int BARS = 33;

    /** Draws the style after feeding the same FFT frame for 20 frames; returns the pixels. */
    private static int[] render(int style, float level) {
        // One small blank bitmap serves as every image argument, so these styles draw nothing but
        // their painted shapes.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        List<List<Painter>> styles = new ListSpectrum().getListSpectrum(
                ListSpectrumInfo.getListSpectrumInfoDefault(), icon, icon, icon, icon, icon, true);
        VisualizerHelper helper = new VisualizerHelper(new FFTAudioProcessor());
        VisualizerView view = new VisualizerView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, SIZE, SIZE);
        view.setPainterList(helper, styles.get(style));
        float[] fft = new float[FFTAudioProcessor.SAMPLE_SIZE];
        // Bins 1 to 199 get the same real value and bin 0 stays zero, giving a flat spectrum over
        // the low range.
        for (int bin = 1; bin < 200; bin++) fft[2 * bin] = level;
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 20; frame++) {
            helper.onFFTReady(44100, 2, fft);
            // Cleared to transparent before each draw, so only the last frame's pixels are
            // counted.
            bitmap.eraseColor(0);
            view.draw(new Canvas(bitmap));
        }
        int[] pixels = new int[SIZE * SIZE];
        bitmap.getPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        return pixels;
    }

    private static int painted(int[] pixels) {
        int count = 0;
        // Any pixel that is not fully transparent zero counts as painted.
        for (int p : pixels) if (p != 0) count++;
        return count;
    }

    /** Farthest painted pixel from the centre. */
    private static double reach(int[] pixels) {
        double max = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Index i maps to column i % SIZE and row i / SIZE; the distance is measured from the
            // centre (200, 200).
            if (pixels[i] != 0) max = Math.max(max, Math.hypot(i % SIZE - SIZE / 2.0, i / SIZE - SIZE / 2.0));
        }
        return max;
    }

    @Test
    public void circleStyleReachesOutWithTheSpectrum() {
        int[] loud = render(CIRCLE_WAVE, 60f);
        int[] silent = render(CIRCLE_WAVE, 0f);
        assertTrue(painted(loud) > 0);
        // Loud input must reach more than 10 px farther out than silence.
        assertTrue(reach(loud) > reach(silent) + 10);
    }

    @Test
    public void barStyleDrawsBarsOnlyForSound() {
        assertTrue(painted(render(BARS, 60f)) > 500);
        // Silence must leave every pixel transparent.
        assertEquals(0, painted(render(BARS, 0f)));
    }
}
