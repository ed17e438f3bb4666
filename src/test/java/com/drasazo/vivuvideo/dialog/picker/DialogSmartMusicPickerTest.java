package com.drasazo.vivuvideo.dialog.picker;

import static com.drasazo.vivuvideo.model.MediaPlayerTest.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.dialog.picker.DialogMusicPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * J5 change music: a WAV song from the music library is copied into the cache, made an MP3, trimmed in the
 * time picker, and the trimmed file (of the chosen length) is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogSmartMusicPickerTest {
    private File picked;

    @Before
    public void setUp() {
        Host.install();
    }

    @Test
    public void songFromTheLibraryIsConvertedAndTrimmed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        File song = tone(activity, 440, 10f);
        File inLibrary = new File(music, "song.wav");
        assertTrue(song.renameTo(inLibrary));

        DialogSmartMusicPicker smart = new DialogSmartMusicPicker(file -> picked = file);
        smart.show(activity.getSupportFragmentManager(), "DialogSmartMusicPicker");
        ShadowLooper.idleMainLooper();
        RecyclerView menu = smart.getDialog().findViewById(R.id.rv);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowLooper.idleMainLooper();
        DialogMusicPicker library = (DialogMusicPicker) smart.getChildFragmentManager().findFragmentByTag("DialogMusicPicker");
        waitFor(() -> library.fileList != null && library.fileList.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        library.fileList.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker") != null);
        ShadowLooper.idleMainLooper();
        View timePicker = ((DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker")).getDialog().getWindow().getDecorView();
        View range = timePicker.findViewById(R.id.range_seek_bar_view);
        drag(range, range.getWidth(), range.getWidth() * 0.4f);
        timePicker.findViewById(R.id.iv_right).performClick();

        waitFor(() -> picked != null);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(picked.getPath());
        assertEquals(4000, Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)), 200);
        assertTrue(picked.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        assertTrue(inLibrary.exists());
    }

    private static void drag(View bar, float from, float to) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 30000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(1);
        }
        assertTrue(condition.getAsBoolean());
    }
}
