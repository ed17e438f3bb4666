/*
 * Robolectric tests that drive DialogMusicAdjust through its seek bars and the iv_right button on
 * a generated tone. setUp makes the tone, points both audio paths at it, resets speed and pitch to
 * 1, and shows the dialog with a callback that sets done. tearDown stops and releases the shared
 * MediaPlayer instance. Because the result arrives in real time, each test alternates 1 ms of
 * looper time with 1 ms of sleep, up to 30000 rounds, until its condition holds.
 */
package com.drasazo.vivuvideo.dialog;

import static com.drasazo.vivuvideo.model.MediaPlayerTest.peakHz;
import static com.drasazo.vivuvideo.model.MediaPlayerTest.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Speed and pitch: the dialog's FFmpeg passes make the song that becomes VivuVariable.audioPath. */
@RunWith(RobolectricTestRunner.class)
public class DialogMusicAdjustTest {
    private FragmentActivity activity;
    private File song;
    private boolean[] done;
    private View view;

    @Before
    public void setUp() throws Exception {
        Host.install();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // The later checks match these arguments: a 500 Hz peak raised by pitch 1.5 to 750 Hz, and
        // 4 s shortened by speed 2 to 2000 ms.
        song = tone(activity, 500, 4f);
        // Both paths start at the tone, so the tests can tell whether audioPath is replaced while
        // audioPathOriginal is kept.
        VivuVariable.audioPath = VivuVariable.audioPathOriginal = song.getPath();
        VivuVariable.audioSpeed = VivuVariable.audioPitch = 1f;
        // Array so the lambda can set a flag that the tests read.
        done = new boolean[]{false};
        DialogMusicAdjust dialog = new DialogMusicAdjust(() -> done[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "DialogMusicAdjust");
        ShadowLooper.idleMainLooper();
        view = dialog.getDialog().getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        MediaPlayer.getInstance(activity).stop();
        MediaPlayer.getInstance(activity).release();
    }

    @Test
    public void speedAndPitchPassesMakeTheSong() throws Exception {
        ((SeekBar) view.findViewById(R.id.seek_bar_speed)).setProgress(20);
        ((SeekBar) view.findViewById(R.id.seek_bar_pitch)).setProgress(15);
        // Starts the passes; the waiting loop below ends when done turns true.
        view.findViewById(R.id.iv_right).performClick();
        // At most 30000 rounds, roughly 30 s of real time or more, stopping as soon as done is
        // set.
        for (int i = 0; i < 30000 && !done[0]; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        assertTrue(done[0]);
        // Progress 20 is expected to give speed 2, and progress 15 pitch 1.5.
        assertEquals(2f, VivuVariable.audioSpeed, 0);
        assertEquals(1.5f, VivuVariable.audioPitch, 0);
        assertEquals(song.getPath(), VivuVariable.audioPathOriginal);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(VivuVariable.audioPath);
        // The new file's duration: the 4 s tone at speed 2 gives 2000 ms, with 80 ms allowed
        // either way.
        assertEquals(2000, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)), 80);
        // Dominant frequency: 500 Hz times pitch 1.5 gives 750 Hz, within 25 Hz.
        assertEquals(750, peakHz(activity, VivuVariable.audioPath), 25);
    }

    @Test
    public void failedPassShowsTheErrorAndKeepsTheSong() throws Exception {
        // With the source file gone the pass must fail, while the dialog still holds its path.
        assertTrue(song.delete());
        ((SeekBar) view.findViewById(R.id.seek_bar_speed)).setProgress(20);
        view.findViewById(R.id.iv_right).performClick();
        String error = activity.getString(R.string.error_general);
        TextView message = null;
        // Polls the newest dialog each round until its tv_message shows the general error text;
        // message stays null while no dialog has that view.
        for (int i = 0; i < 30000 && (message == null || !error.contentEquals(message.getText())); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
            Dialog popup = ShadowDialog.getLatestDialog();
            message = popup == null ? null : popup.findViewById(R.id.tv_message);
        }
        assertEquals(error, message.getText().toString());
        assertFalse(done[0]);
        // A failed pass leaves audioPath and speed at their setUp values and never calls done.
        assertEquals(song.getPath(), VivuVariable.audioPath);
        assertEquals(1f, VivuVariable.audioSpeed, 0);
    }
}
