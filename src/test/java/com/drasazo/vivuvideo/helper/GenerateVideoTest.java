package com.drasazo.vivuvideo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasazo.vivuvideo.list.ListSpectrum;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.MediaPlayerTest;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.drasazo.vivuvideo.visualizer.utils.VisualizerHelper;
import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.pelvitec.videorecorder.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/** J11's frame pass as the editor runs it: the preview drawn on the song's FFT frames, encoded and muxed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class GenerateVideoTest {
    @Test
    public void exportGivesAnMp4OfThePreviewSizeRateAndLengthShowingTheSpectrum() throws Exception {
        Host.install();
        Activity activity = Robolectric.setupActivity(Activity.class);
        VivuVariable.audioPath = MediaPlayerTest.tone(activity, 1000, 2f).getPath();
        VivuVariable.videoFPS = 30;
        VivuVariable.resolution = 3;
        VivuVariable.videoBitrate = 2000000;
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The editor has the song prepared in its player before an export.
        MediaPlayer.getInstance(activity).setDataSource(VivuVariable.audioPath);
        MediaPlayer.getInstance(activity).prepare();
        idle(300);
        VisualizerHelper helper = new VisualizerHelper(MediaPlayer.getInstance(activity).fftAudioProcessor);
        VisualizerView view = new VisualizerView(activity);
        view.setPainterList(helper, new ListSpectrum().getListSpectrum(ListSpectrumInfo.getListSpectrumInfoDefault(), icon, icon, icon, icon, icon, true).get(33));
        RelativeLayout preview = new RelativeLayout(activity);
        preview.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        preview.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 320, 240);
        File out = new File(activity.getCacheDir(), "no_sound.mp4");
        boolean[] done = {false};
        new Thread(() -> new GenerateVideo(activity).generateMovie(out, preview, view, helper, 2000, progress -> null, () -> done[0] = true)).start();
        for (int i = 0; i < 60000 && !done[0]; i++) idle(1);
        assertTrue(done[0]);
        String[] info = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=codec_name,width,height,avg_frame_rate,duration", "-of", "csv=p=0", out.getPath()).trim().split(",");
        assertEquals("h264", info[0]);
        assertEquals("320", info[1]);
        assertEquals("240", info[2]);
        String[] rate = info[3].split("/");
        assertEquals(30, Double.parseDouble(rate[0]) / Double.parseDouble(rate[1]), 0.01);
        // Frames follow the player 500 ms behind, and the FFT frames end as the audio sink takes the song's
        // last samples, so the frames stop up to about a second before the song does.
        assertEquals(1.5, Double.parseDouble(info[4]), 0.6);
        // A frame from the middle: the tone's bar lights it (silence draws no bars on this style).
        byte[] gray = runBytes("ffmpeg", "-v", "error", "-ss", "0.5", "-i", out.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
        int lit = 0;
        for (byte b : gray) if ((b & 0xff) > 60) lit++;
        assertEquals(320 * 240, gray.length);
        assertTrue("lit pixels: " + lit, lit > 500);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    private static String run(String... command) throws Exception {
        return new String(runBytes(command));
    }

    private static byte[] runBytes(String... command) throws Exception {
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        process.waitFor();
        return out.toByteArray();
    }
}
