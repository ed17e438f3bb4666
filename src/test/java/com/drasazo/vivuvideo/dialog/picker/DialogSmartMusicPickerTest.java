/*
 * Robolectric tests that drive the smart music picker end to end: a source row is tapped, a child
 * picker lists media from external storage, its first item opens the time picker, and the confirm
 * button hands a file to the callback, which stores it in picked. Each test first creates real
 * media, either a 10-second generated tone moved into Music or a 3-second video made with the
 * ffmpeg command-line tool, which must be on the path. The result arrives asynchronously, so
 * waitFor keeps idling the main looper and sleeping until a condition holds, and then asserts it.
 */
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Change music: a song from the music library, or a video's soundtrack, is copied into the cache, made an
 * MP3, trimmed in the time picker, and the file (of the chosen length) is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogSmartMusicPickerTest {
    private FragmentActivity activity;
    /**
     * Set by the callback passed in pick; it stays null until the dialog hands back a file, which
     * is what waitFor checks.
     */
    private File picked;

    @Before
    public void setUp() {
        Host.install();
        // A plain FragmentActivity is enough, since the picker is shown through its support
        // fragment manager.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void songFromTheLibraryIsConvertedAndTrimmed() throws Exception {
        File inLibrary = new File(Environment.getExternalStorageDirectory(), "Music/song.wav");
        inLibrary.getParentFile().mkdirs();
        // The 10-second tone is moved into the Music folder so the library list can find it;
        // renameTo returns false if the move fails.
        assertTrue(tone(activity, 440, 10f).renameTo(inLibrary));

        View timePicker = pick(0, "DialogMusicPicker");
        View range = timePicker.findViewById(R.id.range_seek_bar_view);
        drag(range, range.getWidth(), range.getWidth() * 0.4f);
        timePicker.findViewById(R.id.iv_right).performClick();

        waitFor(() -> picked != null);
        assertEquals(4000, durationMs(picked), 200);
        // The trimmed copy lands under the app's external files directory, while the library
        // original is left in place.
        assertTrue(picked.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        assertTrue(inLibrary.exists());
    }

    /** The whole soundtrack is kept, so it is not cut again: the extracted MP3 itself comes back. */
    @Test
    public void soundtrackOfAVideoBecomesTheSong() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        // Builds a 3-second 64x64 test pattern with a 440 Hz sine as AAC audio; -shortest stops at
        // the shorter stream, and an exit code of 0 means the file was written.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=64x64:rate=10:duration=3",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                "-shortest", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());

        View timePicker = pick(1, "DialogVideoPicker");
        // No drag here, so the whole range is kept and confirmed as is.
        timePicker.findViewById(R.id.iv_right).performClick();

        waitFor(() -> picked != null);
        assertTrue(picked.getName().endsWith(".mp3"));
        // 3000 ms with 150 ms tolerance matches the 3-second soundtrack of the generated video.
        assertEquals(3000, durationMs(picked), 150);
    }

    /** Opens the smart picker, taps a source, taps the first item of its list: the time picker opens. */
    private View pick(int source, String pickerTag) throws InterruptedException {
        // Source 0 leads to the fragment tagged DialogMusicPicker and source 1 to
        // DialogVideoPicker, as the two tests use them.
        DialogSmartMusicPicker smart = new DialogSmartMusicPicker(file -> picked = file);
        smart.show(activity.getSupportFragmentManager(), "DialogSmartMusicPicker");
        ShadowLooper.idleMainLooper();
        RecyclerView menu = smart.getDialog().findViewById(R.id.rv);
        // findViewHolderForAdapterPosition only returns holders that are laid out, which is why
        // the looper is idled right before.
        menu.findViewHolderForAdapterPosition(source).itemView.performClick();
        ShadowLooper.idleMainLooper();

        DialogFragment picker = (DialogFragment) smart.getChildFragmentManager().findFragmentByTag(pickerTag);
        // The child list is filled asynchronously, so poll until its adapter exists and reports at
        // least one item.
        waitFor(() -> {
            RecyclerView list = picker.getDialog().findViewById(R.id.rv);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        ShadowLooper.idleMainLooper();
        ((RecyclerView) picker.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker") != null);
        ShadowLooper.idleMainLooper();
        // The decor view is returned so callers can reach the range bar and the confirm button
        // inside the time picker's dialog.
        return ((DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker")).getDialog().getWindow().getDecorView();
    }

    private static long durationMs(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getPath());
        // The duration metadata is a string of milliseconds; parseLong throws if the file has
        // none.
        return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    private static void drag(View bar, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp; y = 10 keeps the touch inside the bar's height.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 10, 0));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 30000 rounds, each advancing the looper 1 ms and sleeping 1 ms, so a stuck
        // condition fails after at least 30 seconds of wall-clock time.
        for (int i = 0; i < 30000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            Thread.sleep(1);
        }
        assertTrue(condition.getAsBoolean());
    }
}
