/*
 * Robolectric tests of the video editor opened as the home screen opens it, on an 8 s song made of
 * 3 s of silence followed by a 440 Hz tone. Setup goes through show(), which waits until the seek
 * bar reports the song's length and the preview has been scaled. The tests drive play/pause,
 * seeking, back, taps, swipes, the ratio picker and the style picker through the view binding,
 * then read the MediaPlayer position and VivuVariable statics. They also compare sampled pixels of
 * the rendered visualizer. Two tests open many sheets and pickers directly in child fragment
 * managers, to check what remains after an activity recreation and after a sheet is closed early.
 */
package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drasazo.vivuvideo.callback.OnChangeRatioListener;
import com.drasazo.vivuvideo.callback.OnConfirmUseJaltaNoListener;
import com.drasazo.vivuvideo.callback.OnJaltaNoDesignListener;
import com.drasazo.vivuvideo.callback.OnMusicAdjustListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoEffectListener;
import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.controller.GestureController;
import com.drasazo.vivuvideo.dialog.jaltano.DialogConfirmUseJaltaNo;
import com.drasazo.vivuvideo.dialog.jaltano.DialogJaltaNoDesign;
import com.drasazo.vivuvideo.dialog.picker.DialogRatioPicker;
import com.drasazo.vivuvideo.dialog.picker.DialogSmartMusicPicker;
import com.drasazo.vivuvideo.dialog.picker.DialogSpectrumPicker;
import com.drasazo.vivuvideo.dialog.picker.DialogTimePicker;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoBackground;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoEffect;
import com.drasazo.vivuvideo.dialog.setting.photo.DialogSetPhotoEffectPhotoInsert;
import com.drasazo.vivuvideo.dialog.setting.progressbar.DialogSetProgressBarColor;
import com.drasazo.vivuvideo.dialog.setting.progressbar.DialogSetProgressBarWidth;
import com.drasazo.vivuvideo.dialog.setting.spectrum.DialogSetSpectrumBar;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogVideoMakerBinding;
import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnIntActionListener;
import com.valdelix.callback.picker.OnMusicPickerListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.callback.picker.OnVideoPickerListener;
import com.valdelix.dialog.DialogMediaPlayer;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.dialog.picker.DialogMusicPicker;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.dialog.picker.DialogVideoPicker;
import com.valdelix.dialog.picker.FolderPickerDialog;
import com.valdelix.dialog.picker.FolderSelectCallback;
import com.valdelix.dialog.picker.IndexCallback;
import com.valdelix.dialog.picker.MediaSliderDialog;
import com.valdelix.model.MediaInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The editor opened on the home screen with a song, as MainActivity opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogVideoMakerTest {
    /**
     * Kept so that one test can recreate the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DialogVideoMaker editor;
    private DialogVideoMakerBinding b;
    /**
     * Fetched after the editor is shown; assertions read playing state and position from it.
     */
    private MediaPlayer player;

    @Before
    public void open() throws Exception {
        Host.install();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The song: 3 s of silence, then a 440 Hz tone up to 8 s, a WAV in shared storage.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav");
        // 44100 samples per second for 8 s. Samples below index 132300 (3 s) are 0, and after that
        // the sine has amplitude 12000 and a period of about 44100/440 ≈ 100 samples.
        Wav.write(song, 44100, 8, i -> (int) (i < 44100 * 3 ? 0 : 12000 * Math.sin(2 * Math.PI * 440 * i / 44100)));
        VivuVariable.audioPath = song.getPath();
        VivuVariable.audioPathOriginal = song.getPath();
        // Setup fails if the seek bar never reports the song's 8000 ms.
        assertTrue(show());
        player = MediaPlayer.getInstance(activity);
    }

    /**
     * Dismisses any editor already open, then opens a new one; the result tells whether the song
     * was loaded.
     */
    private boolean show() {
        if (editor != null) {
            editor.dismiss();
            run(100);
        }
        // The template's second argument is 3, and the first test expects the editor to start on
        // style 3.
        ProjectInfo spectrumTemplate = new ProjectInfo(2, 3, false, false, false, new ParticleInfo(false, R.drawable.ic_particle, 0, 1f, 1000, 1f, 10, false, false, 0f));
        editor = new DialogVideoMaker(spectrumTemplate, null, new OnAnyScreenActionListener() {
            public void onDismiss() {}
            public void anyAction() {}
        });
        editor.show(activity.getSupportFragmentManager(), "DialogVideoMaker");
        run(50);
        b = DialogVideoMakerBinding.bind(editor.getDialog().findViewById(R.id.layout_parent));
        // Up to 100 rounds of 100 ms, until the preview parent has been scaled and the seek bar
        // max equals the 8 s song in milliseconds.
        for (int i = 0; i < 100 && (b.layoutPreviewParent.getScaleX() == 1f || b.seekBar.getMax() != 8000); i++) run(100);
        return b.seekBar.getMax() == 8000;
    }

    @After
    public void close() {
        // The editor may already be gone after the back test, so dismiss is called only while it
        // still has a dialog.
        if (editor.getDialog() != null) editor.dismiss();
        run(20);
    }

    @Test
    public void aNewProjectOpensWithItsTemplateAndTheSpectrumFollowsTheSong() {
        assertEquals(3, VivuVariable.spectrumPosition);
        // Playback starts on its own when the editor opens.
        assertTrue(player.isPlaying());
        run(300);
        Bitmap still = draw(b.visualizerView);
        run(200);
        // At about 0.3 to 0.5 s the song is still silent, so two drawings 200 ms apart must match
        // in every sample.
        assertEquals("silence moves nothing", 0, differing(still, draw(b.visualizerView)));
        while (player.getCurrentPosition() < 4000) run(100);
        Bitmap moving = draw(b.visualizerView);
        run(100);
        // Over 500 samples must differ between drawings 100 ms apart while the tone plays.
        assertTrue("the tone moves the spectrum", differing(moving, draw(b.visualizerView)) > 500);
    }

    @Test
    public void playPauseSeekAndBackFollowTheControls() {
        run(500);
        b.ivPlay.performClick();
        run(200);
        int paused = player.getCurrentPosition();
        run(500);
        // While paused, 500 ms of looper time must leave the position exactly where it was.
        assertEquals(paused, player.getCurrentPosition());
        b.ivPlay.performClick();
        run(500);
        // 500 ms after resuming, the position must have moved on by more than 200 ms.
        assertTrue(player.getCurrentPosition() > paused + 200);

        // Pauses before seeking so the position stays at the seek point while it is checked.
        b.ivPlay.performClick();
        b.seekBar.setProgress(6000);
        // setProgress does not call onStopTrackingTouch, so the test calls the listener itself to
        // make the editor seek.
        shadowOf(b.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekBar);
        run(100);
        assertEquals(6000, player.getCurrentPosition(), 50);

        // A back key release on the editor asks for confirmation, and the confirm button
        // (bt_action) closes the editor.
        editor.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.bt_action).performClick();
        run(50);
        assertFalse(editor.isAdded());
    }

    @Test
    public void tapAndDoubleTapFollowTheirSettings() {
        // Pauses first, so that the single-tap check below can tell whether playback was started.
        b.ivPlay.performClick();
        tap(b.layoutVideo.getWidth() * 3 / 4f);
        assertFalse("a single tap does nothing by default", player.isPlaying());
        // The skip setting is in seconds: 10 × 1000 = 10000 ms.
        assertEquals(10000, GestureController.getSkipPeriodLength(activity) * 1000);
        int before = player.getCurrentPosition();
        // Two taps in a row count as a double tap; on the right they skip forward.
        tap(b.layoutVideo.getWidth() * 3 / 4f);
        tap(b.layoutVideo.getWidth() * 3 / 4f);
        run(100);
        // Starting at around 1.5 s, +10 s would pass the song's 8000 ms end, so the position stops
        // at 8000.
        assertEquals("a double tap on the right skips forward, up to the end", 8000, player.getCurrentPosition(), 50);
        tap(10);
        tap(10);
        run(100);
        // 8000 − 10000 would be negative, so the position stops at exactly 0.
        assertEquals("on the left it skips back, down to 0", 0, player.getCurrentPosition());

        // Turns on the setting that lets a single tap play.
        GestureController.setSingleTap(activity);
        tap(10);
        run(400);
        assertTrue("with the setting on, a tap plays", player.isPlaying());
    }

    @Test
    public void aSwipeChangesTheStyle() {
        Bitmap third = pausedDrawing();
        // A swipe to the left (dx −300) moves the style from 3 to 4.
        swipe(-300);
        assertEquals(4, VivuVariable.spectrumPosition);
        assertTrue(differing(third, pausedDrawing()) > 500);
        swipe(300);
        swipe(300);
        swipe(300);
        swipe(300);
        // Four right swipes step the style down from 4 to 0.
        assertEquals(0, VivuVariable.spectrumPosition);
        swipe(300);
        // The fifth right swipe, made from 0, lands on 40.
        assertEquals("from the first style a right swipe wraps to the last", 40, VivuVariable.spectrumPosition);
    }

    @Test
    public void aRatioChangesThePreviewsAspect() {
        // The ratio is read from the preview parent's layout params, so 1.0 means square.
        assertEquals(1f, aspect(), 0.01f);
        b.ivRatio.performClick();
        run(100);
        Dialog picker = ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("DialogRatioPicker")).getDialog();
        // "More" is tapped first, then the 9:16 option.
        picker.findViewById(R.id.tv_ratio_more).performClick();
        picker.findViewById(R.id.tv_ratio_916).performClick();
        // Polls for up to 300 rounds of 100 ms until the aspect moves off 1.
        for (int i = 0; i < 300 && aspect() == 1f; i++) run(100);
        // 9:16 is stored as the number 916.
        assertEquals(916, VivuVariable.videoRatio);
        // 9/16 = 0.5625.
        assertEquals(9 / 16f, aspect(), 0.01f);
        // Once scaled, the preview's height must fit within the video area, allowing 1 px for
        // rounding.
        assertTrue(b.layoutPreviewParent.getHeight() * b.layoutPreviewParent.getScaleY() <= b.layoutVideo.getHeight() + 1);
    }

    @Test
    public void aPickedStyleAndAChangedSettingChangeThePreview() {
        Bitmap third = pausedDrawing();
        b.layoutStyle.performClick();
        run(300);
        Dialog picker = ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("DialogSpectrumPicker")).getDialog();
        // The ninth preview (visualizer_view_8) selects style index 7, since positions count from
        // 0.
        picker.findViewById(R.id.visualizer_view_8).performClick();
        run(50);
        assertEquals(7, VivuVariable.spectrumPosition);
        Bitmap eighth = pausedDrawing();
        assertTrue(differing(third, eighth) > 500);

        b.layoutAdjust.performClick();
        run(50);
        // The "position" label's grandparent is the row that takes the click.
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(com.valdelix.R.string.position)).performClick();
        run(300);
        SeekBar x = ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("DialogSetSpectrumPosition")).getDialog().findViewById(R.id.seek_bar_x);
        // Moving the X seek bar to 80 must shift the spectrum by more than 500 samples.
        x.setProgress(80);
        assertTrue(differing(eighth, pausedDrawing()) > 500);
    }

    private float aspect() {
        // Uses the requested layout size rather than the measured size; a height of 0 gives an
        // infinite or NaN ratio.
        return (float) b.layoutPreviewParent.getLayoutParams().width / b.layoutPreviewParent.getLayoutParams().height;
    }

    @Test
    public void aRotationClosesTheEditorAndTheSheetsOverItThatItCannotRebuild() throws Exception {
        // A blank 60×60 bitmap for the sheets that need a photo.
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        OnAnyScreenActionListener none = any(OnAnyScreenActionListener.class);
        // Each sheet is shown in the editor's child fragment manager and tagged with its class's
        // simple name.
        DialogFragment[] sheets = {
                new DialogRatioPicker(0, any(OnChangeRatioListener.class)),
                new DialogMusicAdjust(any(OnMusicAdjustListener.class)),
                new DialogSetProgressBarWidth(b.circularProgressBar, none),
                new DialogSetProgressBarColor(b.circularProgressBar, none),
                new DialogSetSpectrumBar(ListSpectrumInfo.getListSpectrumInfoDefault().get(0), any(OnSetSpectrumListener.class), none),
                new DialogSetPhotoBackground(new ImageView(activity), none),
                new DialogSetPhotoEffect(photo, none),
                new DialogSetPhotoEffectPhotoInsert(photo, 0, any(OnSetPhotoEffectListener.class)),
                new DialogConfirmUseJaltaNo(new File(VivuVariable.audioPath), any(OnConfirmUseJaltaNoListener.class)),
                new DialogJaltaNoDesign(any(OnJaltaNoDesignListener.class)),
                new DialogSmartMusicPicker(any(OnFileActionListener.class))};
        for (DialogFragment sheet : sheets) {
            sheet.show(editor.getChildFragmentManager(), sheet.getClass().getSimpleName());
            run(100);
        }
        // The time picker is opened over the last sheet, the smart music picker.
        new DialogTimePicker(false, VivuVariable.audioPath, any(DialogTimePicker.OnVideoSelectListener.class))
                .show(sheets[sheets.length - 1].getChildFragmentManager(), "DialogTimePicker");
        // The pickers and viewers these sheets open, each shown over the one that opens it. The
        // folder picker closes when the media library has no folder, so it gets one.
        Wav.write(new File(Environment.getExternalStorageDirectory(), "Music/a.wav"), 8000, 1, i -> 0);
        DialogFragment music = new DialogMusicPicker(any(OnMusicPickerListener.class));
        DialogFragment photos = new DialogPhotoPicker(any(OnPhotoPickerListener.class));
        // Pairs of parent and child. Each child is shown in its parent's child fragment manager,
        // in array order, so a parent such as the music picker is shown before anything is shown
        // over it.
        DialogFragment[][] opened = {
                {sheets[sheets.length - 1], music},
                {sheets[sheets.length - 1], new DialogVideoPicker(any(OnVideoPickerListener.class))},
                {music, new FolderPickerDialog(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {"_id", "_data", "title"}, "", "", any(FolderSelectCallback.class))},
                {music, new DialogMediaPlayer(VivuVariable.audioPath)},
                {music, new DialogFilePicker(any(OnFileActionListener.class))},
                {sheets[sheets.length - 2], photos},
                {photos, new MediaSliderDialog(new ArrayList<>(List.of(new MediaInfo(new File(VivuVariable.audioPath)))), 0, true, any(IndexCallback.class))}};
        for (DialogFragment[] pair : opened) {
            pair[1].show(pair[0].getChildFragmentManager(), pair[1].getClass().getSimpleName());
            run(100);
        }
        run(300);
        // Recreating the activity rebuilds the fragments it had saved.
        controller.recreate();
        run(300);
        List<Fragment> left = controller.get().getSupportFragmentManager().getFragments();
        // getFragments lists only the activity's top-level fragments, so the editor and every
        // sheet nested under it must be gone.
        assertEquals("only the first start's onboarding, which rebuilds itself, is left", 1, left.size());
        assertTrue(left.get(0) instanceof DialogOnboarding);
    }

    @Test
    public void aSheetClosedWhileItsPreviewsAreStillBeingMadeStaysClosedQuietly() {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        OnAnyScreenActionListener none = any(OnAnyScreenActionListener.class);
        DialogFragment[] sheets = {
                new DialogSpectrumPicker(ListSpectrumInfo.getListSpectrumInfoDefault(), photo, any(OnIntActionListener.class), none),
                new DialogSetPhotoEffect(photo, none),
                new DialogSetPhotoEffectPhotoInsert(photo, 0, any(OnSetPhotoEffectListener.class))};
        // Each sheet is shown, built, dismissed and removed synchronously, before any looper step
        // can deliver its preview worker's result.
        for (DialogFragment sheet : sheets) {
            sheet.show(editor.getChildFragmentManager(), sheet.getClass().getSimpleName());
            // Builds the sheet, which starts its preview worker, and closes it before the worker's
            // result reaches the main thread.
            editor.getChildFragmentManager().executePendingTransactions();
            sheet.dismiss();
            editor.getChildFragmentManager().executePendingTransactions();
        }
        // One second of looper time lets late worker results arrive after the sheets are gone.
        run(1000);
        // All sheets must be gone from the editor's child fragment manager, and the test must
        // finish without an exception.
        assertTrue(editor.getChildFragmentManager().getFragments().isEmpty());
    }

    /** A listener that does nothing. */
    @SuppressWarnings("unchecked")
    private static <T> T any(Class<T> type) {
        // Every proxied method returns null, so it only suits interfaces whose called methods
        // return void or an object; returning null where a primitive is expected throws on
        // unboxing.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
    }

    private Bitmap pausedDrawing() {
        // Pauses only if playing, because the play button toggles between play and pause.
        if (player.isPlaying()) b.ivPlay.performClick();
        run(100);
        return draw(b.visualizerView);
    }

    private static View row(View view, String text) {
        // Returns the grandparent of the first TextView showing the text, searching depth-first,
        // or null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (View) view.getParent().getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(float x) {
        long t = SystemClock.uptimeMillis();
        // Taps at half the video area's height.
        float y = b.layoutVideo.getHeight() / 2f;
        b.layoutVideo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(20);
        // The finger lifts 20 ms after touching down; with the 60 ms run that follows, two calls
        // made back to back are about 80 ms apart, which the tests treat as a double tap.
        b.layoutVideo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        run(60);
    }

    private void swipe(float dx) {
        long t = SystemClock.uptimeMillis();
        // Starts dx/2 before the centre and ends dx/2 after it. For dx = −300 on a 1000 px wide
        // area, the swipe runs 650 → 500 → 350.
        float y = b.layoutVideo.getHeight() / 2f, x = b.layoutVideo.getWidth() / 2f - dx / 2;
        b.layoutVideo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        b.layoutVideo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        // Down, move and up are timed at 0, 50 and 100 ms.
        b.layoutVideo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        run(50);
    }

    private static void run(int ms) {
        // ms/10 steps, each idling the main looper 10 ms and then sleeping 2 ms of real time so
        // background threads can progress.
        for (int i = 0; i < ms / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Bitmap draw(View view) {
        // A view with a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int differing(Bitmap a, Bitmap c) {
        int n = 0;
        // Counts differences on a grid of every third pixel, using a's size.
        for (int x = 0; x < a.getWidth(); x += 3) for (int y = 0; y < a.getHeight(); y += 3) if (a.getPixel(x, y) != c.getPixel(x, y)) n++;
        return n;
    }
}
