/*
 * Robolectric tests with native graphics that show the spectrum picker while a 5-second tone plays
 * and check its 40 previews through their content descriptions, drawn pixels and click results.
 * The picker's callback adds each picked index to picked. open() installs Host, resets the shared
 * VivuVariable state and starts the MediaPlayer singleton before the dialog is shown. stop() stops
 * and releases that singleton after every test so playback does not carry into the next one.
 */
package com.drasazo.vivuvideo.dialog.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.MediaPlayerTest;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.callback.OnAnyScreenActionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The spectrum style picker: 40 previews that each draw their style to the playing song; a preview picks its style, "none" picks 40. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogSpectrumPickerTest {
    /**
     * Receives the picker's indices: preview n reports n - 1 (view 8 gives 7), and "none" reports
     * 40.
     */
    private final List<Integer> picked = new ArrayList<>();

    @After
    public void stop() {
        MediaPlayer.getInstance(RuntimeEnvironment.getApplication()).stop();
        MediaPlayer.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    private Dialog open() throws Exception {
        Host.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VivuVariable.reset(activity);
        // The editor opens the picker with the song playing.
        MediaPlayer player = MediaPlayer.getInstance(activity);
        player.setDataSource(MediaPlayerTest.tone(activity, 440, 5f).getPath());
        player.prepare();
        player.start();
        // A 200x200 solid red bitmap is handed to the picker as its image.
        Bitmap square = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        DialogSpectrumPicker picker = new DialogSpectrumPicker(ListSpectrumInfo.getListSpectrumInfoDefault(), square, picked::add, new OnAnyScreenActionListener() {
            public void onDismiss() {}
            public void anyAction() {}
        });
        picker.show(activity.getSupportFragmentManager(), "DialogSpectrumPicker");
        // Polls up to 300 rounds until the dialog exists and its first preview has a click
        // listener, the sign that the previews are wired up.
        for (int i = 0; i < 300 && (picker.getDialog() == null || !picker.getDialog().findViewById(R.id.visualizer_view_1).hasOnClickListeners()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        // Fifty more rounds, 500 ms of looper time, give the previews time to draw against the
        // playing audio.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
        return picker.getDialog();
    }

    @Test
    public void eachPreviewDrawsAndPicksItsStyle() throws Exception {
        Dialog dialog = open();
        for (int n = 1; n <= 40; n++) {
            // Each preview is found by its resource name, visualizer_view_1 to visualizer_view_40.
            View preview = dialog.findViewById(dialog.getContext().getResources().getIdentifier("visualizer_view_" + n, "id", dialog.getContext().getPackageName()));
            assertEquals(String.valueOf(n), preview.getContentDescription());
            // Previews that are not shown sit on a later page; iv_more reveals them before the
            // preview is drawn.
            if (!preview.isShown()) {
                dialog.findViewById(R.id.iv_more).performClick();
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            }
            Bitmap drawn = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
            preview.draw(new Canvas(drawn));
            // A preview counts as drawing when its bitmap differs from an all-transparent bitmap
            // of the same size.
            assertTrue("preview " + n + " draws", !drawn.sameAs(Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // View 8 reporting 7 confirms that the indices are zero-based.
        dialog.findViewById(R.id.visualizer_view_8).performClick();
        assertEquals(List.of(7), picked);
    }

    @Test
    public void noneIsForty() throws Exception {
        // iv_no_use reports 40, one past the last preview index of 39.
        open().findViewById(R.id.iv_no_use).performClick();
        assertEquals(List.of(40), picked);
    }
}
