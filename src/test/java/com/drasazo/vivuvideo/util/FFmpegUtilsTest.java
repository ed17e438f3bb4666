package com.drasazo.vivuvideo.util;

import static com.drasazo.vivuvideo.model.MediaPlayerTest.ffmpeg;
import static com.drasazo.vivuvideo.model.MediaPlayerTest.peakHz;
import static com.drasazo.vivuvideo.model.MediaPlayerTest.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.drasazo.vivuvideo.model.MediaPlayer;
import com.pelvitec.videorecorder.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** J5's FFmpeg passes, run through FFmpegHandler as the music dialogs run them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FFmpegUtilsTest {
    private Context context;
    private File song;

    @Before
    public void setUp() throws Exception {
        Host.install();
        context = RuntimeEnvironment.getApplication();
        song = tone(context, 500, 4f);
    }

    @After
    public void tearDown() {
        MediaPlayer.getInstance(context).stop();
        MediaPlayer.getInstance(context).release();
    }

    @Test
    public void speedTwoHalvesTheDuration() throws Exception {
        File out = new File(context.getCacheDir(), "speed.mp3");
        assertEquals(1112, ffmpeg(FFmpegUtils.changeSpeed(song.getPath(), 2.0f, out.getPath())));
        assertEquals(2000, durationMs(out), 80);
    }

    @Test
    public void pitchMovesThePeakAndKeepsTheDuration() throws Exception {
        File out = new File(context.getCacheDir(), "pitch.mp3");
        assertEquals(1112, ffmpeg(FFmpegUtils.changePitch(song.getPath(), 1.5f, out.getPath())));
        assertEquals(4000, durationMs(out), 80);
        assertEquals(750, peakHz(context, out.getPath()), 25);
    }

    @Test
    public void cutKeepsTheChosenLength() throws Exception {
        File out = new File(context.getCacheDir(), "cut.mp3");
        assertEquals(1112, ffmpeg(FFmpegUtils.cutAudio(song.getPath(), 1.5f, 2.0f, out.getPath())));
        assertEquals(2000, durationMs(out), 80);
    }

    /** ffmpeg fails (no such input): the handler still ends with 1112 and leaves no output file. */
    @Test
    public void failedPassEndsWithoutAnOutputFile() throws Exception {
        File out = new File(context.getCacheDir(), "none.mp3");
        assertEquals(1112, ffmpeg(FFmpegUtils.audioToMP3(new File(context.getCacheDir(), "missing.wav").getPath(), out.getPath())));
        assertFalse(out.exists());
    }

    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getPath());
        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }
}
