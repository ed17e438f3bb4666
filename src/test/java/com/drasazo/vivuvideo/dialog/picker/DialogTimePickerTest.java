/*
 * Robolectric test that shows the time picker on a 10-second generated tone in a plain
 * FragmentActivity, drags both thumbs close together and checks that the confirm button refuses
 * the range. setUp keeps the dialog's decor view so that drag and the test can find the range bar,
 * the confirm button and the toast text.
 */
package com.drasazo.vivuvideo.dialog.picker;

import static com.drasazo.vivuvideo.model.MediaPlayerTest.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Trim: a range of a second or less is refused with a toast and the time picker stays open. */
@RunWith(RobolectricTestRunner.class)
public class DialogTimePickerTest {
    private FragmentActivity activity;
    /**
     * Filled with start and end only when the picker's callback fires, so null means nothing was
     * handed back.
     */
    private int[] result;
    private View dialogView;

    @Before
    public void setUp() throws Exception {
        Host.install();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        String song = tone(activity, 440, 10f).getPath();
        DialogTimePicker picker = new DialogTimePicker(false, song, (uri, start, end) -> result = new int[]{start, end});
        picker.show(activity.getSupportFragmentManager(), "DialogTimePicker");
        ShadowLooper.idleMainLooper();
        dialogView = picker.getDialog().getWindow().getDecorView();
    }

    @Test
    public void rangeOfOneSecondOrLessIsRefused() {
        // Start at 50% and end at 55% of 10 s leaves about 0.5 s, within the refused range.
        drag(0, 0.5f);
        drag(1, 0.55f);
        dialogView.findViewById(R.id.iv_right).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(result);
        // The toast carries a custom view, so its message is read from the view's tv child, not
        // from a plain toast text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.time_is_too_short), toast.getText().toString());
    }

    /** Drags the start (0) or end (1) thumb of the range to a fraction of the time line. */
    private void drag(int thumb, float to) {
        View bar = dialogView.findViewById(R.id.range_seek_bar_view);
        // The start thumb is grabbed at x = 0 and the end thumb at the full width, where each
        // rests before it is dragged.
        float from = thumb == 0 ? 0 : bar.getWidth();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * to, 10, 0));
    }
}
