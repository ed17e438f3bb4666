/*
 * Plays generated audio files through the app's MediaPlayer and measures the pitch its FFT
 * processor reports. A sine tone is written as a WAV file, converted to MP3 through the app's
 * FFmpegHandler for the MP3 case, and played to the end. Meanwhile an FFT listener records the
 * loudest bin of each frame. The median of those peaks must land within 25 Hz of the tone. Both
 * tone and ffmpeg are public and static, so other tests use them too.
 */
package com.drasazo.vivuvideo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.drasazo.vivuvideo.handler.FFmpegHandler;
import com.drasazo.vivuvideo.util.FFmpegUtils;
import com.drasazo.vivuvideo.visualizer.processor.FFTAudioProcessor;
import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A song plays through the app's player and its FFT hears the song's tone; WAV and MP3 alike. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private Context context;

    @Before
    public void setUp() {
        Host.install();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The player is fetched through getInstance in each test, so it is stopped and released
        // after every test to keep one test's playback from running into the next.
        MediaPlayer.getInstance(context).stop();
        MediaPlayer.getInstance(context).release();
    }

    @Test
    public void wavTonePlaysAndTheFftPeaksAtTheTone() throws Exception {
        File wav = tone(context, 1000, 1.5f);
        assertEquals(1000, peakHz(context, wav.getPath()), 25);
    }

    @Test
    public void mp3TonePlaysAndTheFftPeaksAtTheTone() throws Exception {
        File mp3 = new File(context.getCacheDir(), "tone.mp3");
        // ffmpeg returns the first of its two end codes to arrive; the conversion must end with
        // 1112, not 8198, before the MP3 is played.
        assertEquals(1112, ffmpeg(FFmpegUtils.audioToMP3(tone(context, 1500, 1.5f).getPath(), mp3.getPath())));
        assertEquals(1500, peakHz(context, mp3.getPath()), 25);
    }

    /** A mono 16-bit 44.1 kHz sine wave. */
    public static File tone(Context context, int hz, float seconds) throws IOException {
        // Sample i lies at time i / 44100 s; with an amplitude of 12000 against the 16-bit limit
        // of 32767 the wave never clips, and at 1000 Hz one cycle spans 44.1 samples.
        return Wav.write(new File(context.getCacheDir(), "tone" + hz + ".wav"), 44100, seconds,
                i -> (int) (12000 * Math.sin(2 * Math.PI * hz * i / 44100)));
    }

    /** Runs the command through the app's handler and returns the message that ended it. */
    public static int ffmpeg(String[] command) throws InterruptedException {
        // A one-element array lets the anonymous handler write the result, since a local variable
        // captured by an inner class must be effectively final.
        int[] end = {0};
        new FFmpegHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1112 || msg.what == 8198) end[0] = msg.what;
            }
        }).executeFFmpegCmd(command);
        // Advances main-looper time 1 ms per step and also sleeps 1 ms of real time, for up to
        // 60000 steps; when neither code arrives in that time the method returns 0.
        for (int i = 0; i < 60000 && end[0] == 0; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        return end[0];
    }

    /** Plays the file to its end and returns the median of the FFT frames' loudest frequency. */
    public static float peakHz(Context context, String path) throws InterruptedException {
        // Synchronized because the listener's adds and the test's later reads may run on different
        // threads.
        List<Float> peaks = Collections.synchronizedList(new ArrayList<>());
        boolean[] ended = {false};
        MediaPlayer player = MediaPlayer.getInstance(context);
        player.fftAudioProcessor.setListener((rate, channels, fft) -> {
            // Bin 0, the constant offset, is skipped; the array holds interleaved real and
            // imaginary pairs, so only fft.length / 2 bins exist.
            int best = 1;
            for (int k = 1; k < fft.length / 2; k++) {
                if (Math.hypot(fft[2 * k], fft[2 * k + 1]) > Math.hypot(fft[2 * best], fft[2 * best + 1])) best = k;
            }
            // Converts a bin index to hertz as bin times the sample rate divided by the FFT size.
            peaks.add((float) best * rate / FFTAudioProcessor.SAMPLE_SIZE);
        });
        player.setOnCompletionListener(() -> {
            ended[0] = true;
            return null;
        }, null);
        player.setDataSource(path);
        player.prepare();
        player.start();
        // Each step advances main-looper time by 10 ms, giving up to 200 simulated seconds for the
        // song to signal its end.
        for (int i = 0; i < 20000 && !ended[0]; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        assertTrue("the song ends", ended[0]);
        assertTrue("FFT frames: " + peaks.size(), peaks.size() >= 5);
        List<Float> sorted = new ArrayList<>(peaks);
        Collections.sort(sorted);
        // Takes the middle element of the sorted peaks (the upper middle one when the count is
        // even), so a few frames from the start or end of playback cannot pull the result away
        // from the tone.
        return sorted.get(sorted.size() / 2);
    }
}
