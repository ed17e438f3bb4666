/*
 * Robolectric tests with native graphics that open the video editor dialog in MainActivity on an
 * 8-second tone with a ProjectInfo and a ParticleInfo, then use its insert menu to add and edit
 * text, count time, the progress ring and falling particles. open() waits until the preview
 * layout's scale leaves 1, then binds the layout and takes the shared player. close() dismisses
 * the editor if its dialog is still up. The helpers find menu rows by their shown text, send
 * touches as MotionEvents and advance the main looper in 10 ms steps with short sleeps so timed
 * and asynchronous work can progress. A text's start and end times in ms are read back from its
 * hint text colour and its highlight colour.
 */
package com.drasazo.vivuvideo.helper;

import static com.drasazo.vivuvideo.model.MediaPlayerTest.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.dialog.DialogVideoMaker;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogVideoMakerBinding;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.callback.OnAnyScreenActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;

/** Overlays from the editor, opened on the count-time and progress-ring template as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsertHelperTest {
    private MainActivity activity;
    private DialogVideoMaker editor;
    private DialogVideoMakerBinding b;
    private MediaPlayer player;
    /**
     * Kept so tests can read the enable flag and the resource id that the editor writes into it.
     */
    private ParticleInfo particles;

    @Before
    public void open() throws Exception {
        Host.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both audio paths point at the generated 8-second tone, so the editor plays and measures
        // that file.
        VivuVariable.audioPath = tone(activity, 440, 8f).getPath();
        VivuVariable.audioPathOriginal = VivuVariable.audioPath;
        particles = new ParticleInfo(false, R.drawable.ic_flower, 1, 1f, 1000, 3f, 50, false, false, 0.5f);
        editor = new DialogVideoMaker(new ProjectInfo(0, 40, true, true, false, particles), null, new OnAnyScreenActionListener() {
            public void onDismiss() {}
            public void anyAction() {}
        });
        editor.show(activity.getSupportFragmentManager(), "DialogVideoMaker");
        run(50);
        b = DialogVideoMakerBinding.bind(editor.getDialog().findViewById(R.id.layout_parent));
        // Waits up to 300 rounds of 100 ms until the preview's scale changes from 1.
        for (int i = 0; i < 300 && b.layoutPreviewParent.getScaleX() == 1f; i++) run(100);
        player = MediaPlayer.getInstance(activity);
    }

    @After
    public void close() {
        if (editor.getDialog() != null) editor.dismiss();
        run(20);
    }

    @Test
    public void aTextIsAddedRecolouredAndTimedAndShowsOnlyBetweenItsTimes() {
        TextView text = insertText("Hello");
        assertEquals("Hello", text.getText().toString());
        // The highlight colour holds the end time, which for a new text equals the player's
        // duration.
        assertEquals("a new text runs from 0 to the end", player.getDuration(), text.getHighlightColor());

        // Tapping the text opens its editing menu, which is then the latest dialog.
        tap(text);
        Dialog menu = ShadowDialog.getLatestDialog();
        row(menu, activity.getString(R.string.color)).performClick();
        run(100);
        // layout_color_2 opens a colour picker; setting yellow on it recolours the text at once,
        // with no confirm step.
        fragment("DialogSetTextColor").findViewById(R.id.layout_color_2).performClick();
        run(50);
        ((ColorPicker) ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.color_picker)).setColor(Color.YELLOW);
        assertEquals(Color.YELLOW, text.getCurrentTextColor());

        row(menu, activity.getString(com.valdelix.R.string.time)).performClick();
        run(300);
        assertFalse("picking the time pauses the song", player.isPlaying());
        Dialog times = fragment("DialogTimePicker");
        drag(times, 0, 0.25f);
        drag(times, 1, 0.75f);
        times.findViewById(R.id.iv_right).performClick();
        run(50);
        assertEquals(2000, text.getCurrentHintTextColor(), 200);
        assertEquals(6000, text.getHighlightColor(), 200);

        // 1000 ms is before the start, 4000 ms is inside the range and 7000 ms is after the end.
        assertEquals(View.GONE, visibilityAt(text, 1000));
        assertEquals(View.VISIBLE, visibilityAt(text, 4000));
        assertEquals(View.GONE, visibilityAt(text, 7000));
    }

    @Test
    public void aTextWhoseEndIsBeforeItsStartNeverShows() {
        TextView text = insertText("Never");
        // Start 5000 ms with end 2000 ms is an inverted range, so no seek position falls inside
        // it.
        text.setHintTextColor(5000);
        text.setHighlightColor(2000);
        assertEquals(View.GONE, visibilityAt(text, 1000));
        assertEquals(View.GONE, visibilityAt(text, 3500));
        assertEquals(View.GONE, visibilityAt(text, 6000));
    }

    @Test
    public void aDraggedTextMovesAndShowsTheCentreGuidesOnlyWhileDragged() {
        TextView text = insertText("Drag");
        finger(text, MotionEvent.ACTION_DOWN, 0, 0);
        finger(text, MotionEvent.ACTION_MOVE, 0, 30);
        assertEquals("still on the vertical centre line", View.VISIBLE, b.viewCenterVertical.getVisibility());
        finger(text, MotionEvent.ACTION_MOVE, 60, 30);
        assertEquals(View.GONE, b.viewCenterVertical.getVisibility());
        finger(text, MotionEvent.ACTION_UP, 60, 30);
        // The translation equals the total movement of (60, 30), within half a pixel.
        assertEquals(60f, text.getTranslationX(), 0.5f);
        assertEquals(30f, text.getTranslationY(), 0.5f);
    }

    @Test
    public void theCountTimeCountsWithPlaybackDownOrUp() {
        assertEquals(View.VISIBLE, b.chrCountTime.getVisibility());
        while (player.getCurrentPosition() < 2000) run(100);
        pause();
        // The clock shows remaining time by default: duration 8000 and position 2100 leave 5900
        // ms, which clock formats as "00:05".
        assertEquals("counts down by default", clock(player.getDuration() - player.getCurrentPosition()), b.chrCountTime.getText().toString());

        b.layoutInsert.performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.count_time)).performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.count_type)).performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.count_up)).performClick();
        // Picking count up sets the shared timer style to 2.
        assertEquals(2, VivuVariable.currentTimerStyle);
        run(200);
        assertEquals(clock(player.getCurrentPosition()), b.chrCountTime.getText().toString());
    }

    @Test
    public void theProgressRingFollowsThePositionUntilItIsSwitchedOff() {
        assertEquals(View.VISIBLE, b.circularProgressBar.getVisibility());
        while (player.getCurrentPosition() < 3000) run(100);
        pause();
        // The ring's progress follows the position within 150 ms, and its maximum equals the
        // duration within 1 ms.
        assertEquals(player.getCurrentPosition(), ring().getProgress(), 150);
        assertEquals(player.getDuration(), ring().getProgressMax(), 1);

        b.layoutInsert.performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.progress_bar)).performClick();
        run(50);
        // The same label is tapped first in the insert menu and then in the newest dialog, after
        // which the ring is hidden.
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.progress_bar)).performClick();
        run(50);
        assertEquals(View.GONE, b.circularProgressBar.getVisibility());
        // The progress is recorded while hidden, and after the seek to 6000 ms it must not have
        // changed.
        float off = ring().getProgress();
        player.seekTo(6000);
        run(300);
        assertEquals("a hidden ring is not updated", off, ring().getProgress(), 0f);
    }

    @Test
    public void aPickedFallingObjectBecomesTheParticle() {
        b.layoutInsert.performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.falling_effect)).performClick();
        run(50);
        Dialog effect = ShadowDialog.getLatestDialog();
        // In the effect dialog the falling_effect row switches particles on, which enable() then
        // reports.
        row(effect, activity.getString(com.valdelix.R.string.falling_effect)).performClick();
        assertTrue(particles.enable());
        row(effect, activity.getString(com.valdelix.R.string.falling_object)).performClick();
        run(50);
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.flow_layout);
        // The object grid has 25 entries, and child 6, the seventh, is expected to become flower2.
        assertEquals(25, grid.getChildCount());
        grid.getChildAt(6).performClick();
        run(500);
        assertEquals(R.drawable.flower2, particles.resourceId());
    }

    private TextView insertText(String content) {
        b.layoutInsert.performClick();
        run(50);
        row(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.text)).performClick();
        // The text row opens a popup menu; its listener is called directly with the first item,
        // which opens the input dialog.
        android.widget.PopupMenu choice = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(choice).getOnMenuItemClickListener().onMenuItemClick(choice.getMenu().getItem(0));
        run(50);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class, null)).setText(content);
        row(input, activity.getString(com.valdelix.R.string.ok)).performClick();
        run(100);
        // The newly added text is the last child of the overlay layout.
        return (TextView) b.layoutAddView.getChildAt(b.layoutAddView.getChildCount() - 1);
    }

    private int visibilityAt(View view, int ms) {
        player.seekTo(ms);
        // After the seek, 300 ms of looper time let the editor update the view's visibility for
        // that position.
        run(300);
        return view.getVisibility();
    }

    /** The library's ring inside the app's CircularProgressBar. */
    private com.mikhaellopez.circularprogressbar.CircularProgressBar ring() {
        // The ring is the first child of the app's progress bar wrapper.
        return (com.mikhaellopez.circularprogressbar.CircularProgressBar) b.circularProgressBar.getChildAt(0);
    }

    private static String clock(int ms) {
        // Formats mm:ss with minutes uncapped, so 65000 ms gives "01:05".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void pause() {
        // The play button toggles, so it is only clicked while playing; the 200 ms that follow let
        // the pause settle before the checks.
        if (player.isPlaying()) b.ivPlay.performClick();
        run(200);
    }

    private Dialog fragment(String tag) {
        return ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A finger at (dx, dy) from where it went down on the view, given in the moving view's own coordinates. */
    private static void finger(View view, int action, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Event coordinates are in the view's local space, so subtracting the current translation
        // keeps the finger at the down point plus (dx, dy) on screen even as the view moves.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f + dx - view.getTranslationX(),
                view.getHeight() / 2f + dy - view.getTranslationY(), 0));
    }

    private void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Up follows down after 20 ms at the same point, which makes a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        run(50);
    }

    /** Drags the start (0) or end (1) thumb of the time picker's range to a fraction of the time line. */
    private static void drag(Dialog picker, int thumb, float to) {
        View bar = picker.findViewById(R.id.range_seek_bar_view);
        // The start thumb is grabbed at x = 0 and the end thumb at the full width, where each
        // rests before it is dragged.
        float from = thumb == 0 ? 0 : bar.getWidth();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.getWidth() * to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() * to, 10, 0));
    }

    /** The clickable row (or button) that shows the given text. */
    private static View row(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), TextView.class, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, Class<?> type, String text) {
        // Depth-first search that returns the first match in child order; a null text matches any
        // instance of the type, otherwise the view is cast to TextView to compare its text.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void run(int ms) {
        // Runs ms / 10 rounds, so run(5) does nothing; each round advances the looper 10 ms and
        // sleeps 2 ms, and an interrupt is rethrown unchecked.
        for (int i = 0; i < ms / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
