package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.service.GenerateVideoService;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.FileController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

/** Export from the editor: done, save, and the MP4 in the saved location opens in the media browser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportVideoTest {
    private MainActivity activity;
    private DialogVideoMaker editor;
    private ServiceController<GenerateVideoService> service;
    private Bitmap preview;
    private int drawn;

    @After
    public void close() throws InterruptedException {
        // Closing the editor stops and lets go of the player (a process-wide one) for the next test.
        editor.dismiss();
        run(20);
    }

    @Test
    public void exportGivesTheChosenMp4WithTheSongAndTheMovingSpectrum() throws Exception {
        File video = export(false);
        String[] v = probe(video, "v:0", "codec_name,width,height,avg_frame_rate,duration");
        assertEquals("h264", v[0]);
        assertEquals("480", v[1]);
        assertEquals("480", v[2]);
        String[] rate = v[3].split("/");
        assertEquals(30, Double.parseDouble(rate[0]) / Double.parseDouble(rate[1]), 0.01);
        // The frames follow the player 500 ms behind and end as the audio sink takes the song's last
        // samples: the video, and the song muxed in up to its length, end within about a second of the song.
        assertEquals(4, Double.parseDouble(v[4]), 1.2);
        String[] a = probe(video, "a:0", "codec_name,duration");
        assertEquals("aac", a[0]);
        assertEquals(Double.parseDouble(v[4]), Double.parseDouble(a[1]), 0.1);
        // The song: silence, then a 440 Hz tone.
        assertEquals(440, toneHz(video, 2.5), 15);
        // The spectrum: a frame in the tone differs from one in the silence.
        byte[] silent = frame(video, 0.7);
        byte[] tone = frame(video, 2.5);
        int differing = 0;
        for (int i = 0; i < silent.length; i++) if (Math.abs((silent[i] & 0xff) - (tone[i] & 0xff)) > 40) differing++;
        assertTrue("differing pixels: " + differing, differing > 1000);
        // The SD frame is the preview at Full HD scaled down: the background and spectrum fill it as they fill the preview.
        Bitmap scaled = Bitmap.createScaledBitmap(preview, 480, 480, true);
        int unlike = 0;
        for (int i = 0; i < silent.length; i++) {
            int c = scaled.getPixel(i % 480, i / 480);
            if (Math.abs((silent[i] & 0xff) - (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000) > 40) unlike++;
        }
        assertTrue("pixels unlike the preview: " + unlike, unlike < silent.length / 20);
    }

    @Test
    public void everyFrameDrawnForTheExportIsInTheMp4() throws Exception {
        File video = export(false);
        assertEquals(String.valueOf(drawn), probe(video, "v:0", "nb_frames")[0]);
    }

    @Test
    public void backgroundExportPostsItsNotificationAndEndsWithTheSameFile() throws Exception {
        File video = export(true);
        assertEquals("480,480", String.join(",", probe(video, "v:0", "width,height")));
        assertEquals("aac", probe(video, "a:0", "codec_name")[0]);
        // Done with the app in front: the service leaves the foreground and takes its notification away.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).getNotificationShouldRemoved());
    }

    /** Opens the editor on a 4 s song, taps done and save (SD, 30 fps), and waits for the media browser. */
    private File export(boolean background) throws Exception {
        Host.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav");
        Wav.write(song, 44100, 4, i -> (int) (i < 44100 * 3 / 2 ? 0 : 12000 * Math.sin(2 * Math.PI * 440 * i / 44100)));
        VivuVariable.audioPath = song.getPath();
        VivuVariable.audioPathOriginal = song.getPath();
        editor = new DialogVideoMaker(new ProjectInfo(2, 3, false, false, false, new ParticleInfo(false, R.drawable.ic_particle, 0, 1f, 1000, 1f, 10, false, false, 0f)), null, new OnAnyScreenActionListener() {
            public void onDismiss() {}
            public void anyAction() {}
        });
        editor.show(activity.getSupportFragmentManager(), "DialogVideoMaker");
        run(1000);
        View layoutPreview = editor.getDialog().findViewById(R.id.layout_preview);
        preview = Bitmap.createBitmap(layoutPreview.getWidth(), layoutPreview.getHeight(), Bitmap.Config.ARGB_8888);
        layoutPreview.draw(new Canvas(preview));
        // Counts the frames the export draws from the preview (it is off screen meanwhile).
        ((ViewGroup) layoutPreview).addView(new View(activity) {
            public void draw(Canvas canvas) {
                if (VivuVariable.isExporting) drawn++;
            }
        }, new ViewGroup.LayoutParams(1, 1));
        // The choices as the confirm dialog stores them: SD, 30 fps; background export when unlocked.
        VivuVariable.resolution = 1;
        VivuVariable.videoFPS = 30;
        VivuVariable.enableBackgroundExport = background;
        VivuVariable.backgroundExport = background;
        editor.getDialog().findViewById(R.id.header).findViewById(R.id.iv_right).performClick();
        DialogFragment confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            run(50);
            confirm = (DialogFragment) editor.getChildFragmentManager().findFragmentByTag("DialogConfirmExport");
        }
        confirm.getDialog().findViewById(R.id.layout_save).performClick();
        if (background) {
            // The host starts the service the editor asked for, as the system would.
            Intent start = shadowOf(activity).getNextStartedService();
            assertNotNull(start);
            service = Robolectric.buildService(GenerateVideoService.class, start).create().startCommand(0, 1);
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Application.NOTIFICATION_SERVICE);
        boolean notified = false;
        // The clock keeps about real time while the frames are drawn, as a device's sound card does.
        for (int i = 0; i < 60000 && editor.getChildFragmentManager().findFragmentByTag("DialogMediaBrowser") == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
            if (background) {
                Notification posted = shadowOf(notifications).getNotification(221);
                notified |= posted != null && String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)).contains("%")
                        && notifications.getNotificationChannel(posted.getChannelId()) != null;
                Intent next = shadowOf(activity).getNextStartedService();
                if (next != null) service.withIntent(next).startCommand(0, 2);
            }
        }
        assertNotNull("the media browser opens on the result", editor.getChildFragmentManager().findFragmentByTag("DialogMediaBrowser"));
        if (background) {
            assertTrue("the export notification shows its progress on a channel the app made", notified);
        }
        File[] saved = new File(FileController.getSavedLocation(activity)).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        return saved[0];
    }

    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
    }

    private static String[] probe(File video, String stream, String entries) throws Exception {
        return new String(ffmpeg("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=" + entries, "-of", "csv=p=0", video.getPath())).trim().split(",");
    }

    private static byte[] frame(File video, double at) throws Exception {
        return ffmpeg("ffmpeg", "-v", "error", "-ss", String.valueOf(at), "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /** The tone's frequency from the zero crossings of a half second of the decoded audio. */
    private static double toneHz(File video, double at) throws Exception {
        ByteBuffer pcm = ByteBuffer.wrap(ffmpeg("ffmpeg", "-v", "error", "-ss", String.valueOf(at), "-t", "0.5", "-i", video.getPath(), "-vn", "-ac", "1", "-ar", "44100", "-f", "s16le", "-")).order(ByteOrder.LITTLE_ENDIAN);
        int crossings = 0;
        short last = pcm.getShort();
        while (pcm.remaining() >= 2) {
            short s = pcm.getShort();
            if ((last < 0) != (s < 0)) crossings++;
            last = s;
        }
        return crossings / 2.0 / 0.5;
    }

    private static byte[] ffmpeg(String... command) throws Exception {
        Process process = new ProcessBuilder(command).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        process.waitFor();
        return out.toByteArray();
    }
}
