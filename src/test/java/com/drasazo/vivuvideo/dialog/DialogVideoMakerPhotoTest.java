/*
 * Robolectric tests that drive the video editor's photo menu through real clicks, each starting
 * from an editor opened in setup on a 0.1 s silent song. A test walks down nested dialog
 * fragments, each looked up by tag in the child fragment manager of the one before it. It then
 * checks the result by rendering a view to a bitmap or by reading the file that was saved. The
 * helpers advance the main looper in 10 ms steps, poll a condition up to a fixed bound, and find
 * clickable rows by their visible text. devicePhoto writes solid-colour PNGs so the device photo
 * pickers have something to list.
 */
package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.model.MediaPlayer;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogVideoMakerBinding;
import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The editor's photo button: background photo and centre photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogVideoMakerPhotoTest {
    private MainActivity activity;
    private DialogVideoMaker editor;
    /**
     * The binding wraps the editor dialog's root view and is bound once in open; tests reach the
     * preview, play button and photo button through it.
     */
    private DialogVideoMakerBinding b;

    @Before
    public void open() throws Exception {
        Host.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The song: 0.1 s of silence, a WAV in shared storage.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav");
        // 44100 Hz for 0.1 s gives 4410 samples, each one 0.
        Wav.write(song, 44100, 0.1f, i -> 0);
        // Both audio paths are set before the editor is constructed and shown.
        VivuVariable.audioPath = song.getPath();
        VivuVariable.audioPathOriginal = song.getPath();
        editor = new DialogVideoMaker(new ProjectInfo(2, 0, false, false, false, new ParticleInfo(false, R.drawable.ic_particle, 0, 1f, 1000, 1f, 10, false, false, 0f)),
                null, new OnAnyScreenActionListener() {
            public void onDismiss() {}
            public void anyAction() {}
        });
        editor.show(activity.getSupportFragmentManager(), "DialogVideoMaker");
        // Lets the show transaction run, so getDialog is non-null when the binding is made.
        run(50);
        b = DialogVideoMakerBinding.bind(editor.getDialog().findViewById(R.id.layout_parent));
        // Polls until the preview parent's scaleX moves off 1f, for at most 300 rounds of 100 ms;
        // the loop never fails by itself, so a timeout only shows up in later assertions.
        for (int i = 0; i < 300 && b.layoutPreviewParent.getScaleX() == 1f; i++) run(100);
    }

    @After
    public void close() {
        // getDialog is null once the editor is already gone, so dismiss is called only while it
        // still has a dialog.
        if (editor.getDialog() != null) editor.dismiss();
        run(20);
    }

    @Test
    public void aDevicePhotoBecomesTheBackgroundAndAnEffectChangesItsPixels() throws Exception {
        devicePhoto("DCIM/Camera/beach.png", 400, 400, Color.rgb(200, 40, 40));
        b.layoutPhoto.performClick();
        // A skip of 0 takes the first "Select photo" text; pickCentrePhoto passes 1 to take the
        // second one.
        click(ShadowDialog.getLatestDialog(), "Select photo", 0);
        DialogFragment backgrounds = fragment(editor.getChildFragmentManager(), "DialogBackgroundPhotoPicker");
        backgrounds.getDialog().findViewById(R.id.bt_choose_from_device).performClick();
        DialogFragment picker = fragment(backgrounds.getChildFragmentManager(), "DialogPhotoPicker");
        RecyclerView grid = picker.getDialog().findViewById(R.id.rv);
        // The grid binds its adapter and lays out rows some time after the dialog appears, so the
        // first row can only be clicked after this wait.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The centre colour is captured before the click so the wait below can detect that the
        // background has changed.
        int before = centre(b.visualizerBackground);
        grid.getChildAt(0).performClick();
        waitFor(() -> centre(b.visualizerBackground) != before);
        int photoColour = centre(b.visualizerBackground);
        // For rgb(200, 40, 40) this holds as 200 > 4·40 = 160 and 40 == 40; the ratio still passes
        // if the rendered red drifts by a few units.
        assertTrue("the red photo shows", Color.red(photoColour) > 4 * Color.green(photoColour) && Color.green(photoColour) == Color.blue(photoColour));

        b.layoutPhoto.performClick();
        click(ShadowDialog.getLatestDialog(), "Effect", 0);
        ViewGroup tiles = fragment(editor.getChildFragmentManager(), "DialogSetPhotoEffect").getDialog().findViewById(R.id.layout_effects);
        // Waits until all 9 effect tiles exist, then picks the second one (index 1).
        waitFor(() -> tiles.getChildCount() == 9);
        tiles.getChildAt(1).performClick();
        waitFor(() -> centre(b.visualizerBackground) != photoColour);
        int grey = centre(b.visualizerBackground);
        // Equal red, green and blue at the centre means the effect turned the red photo grey.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
    }

    @Test
    public void theCentrePhotoCropIsSquareAndReachesThePreview() throws Exception {
        // A 300×100 photo, so a square crop has to cut its width down to the 100 px height.
        devicePhoto("Pictures/wide.png", 300, 100, Color.BLUE);
        // Playback is paused so the visualizer snapshot stays fixed until the crop result arrives.
        if (MediaPlayer.getInstance(activity).isPlaying()) b.ivPlay.performClick();
        run(100);
        Bitmap before = draw(b.visualizerView);
        pickCentrePhoto().findViewById(R.id.layout_crop_photo).performClick();

        // The crop button starts the crop activity for a result on the host activity; the test
        // takes that pending intent from the shadow.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Setting up the crop activity on the same intent runs it far enough that a result intent
        // is available immediately afterwards.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        // 100 is the shorter side of the 300×100 photo.
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        // Hands the crop result back to the host activity as RESULT_OK, as the system would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        // More than 100 of the sampled pixels (every third pixel in each direction) must change
        // once the cropped photo reaches the preview.
        waitFor(() -> differing(before, draw(b.visualizerView)) > 100);
    }

    @Test
    public void aCentrePhotoThatCannotBeDecodedShowsTheError() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "Pictures/broken.png");
        broken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Text bytes under a .png name, so the picker lists the file but decoding it fails.
            out.write("not an image".getBytes(StandardCharsets.ISO_8859_1));
        }
        pickCentrePhoto().findViewById(R.id.layout_done).performClick();
        String error = activity.getString(R.string.error_general);
        waitFor(() -> {
            // The latest dialog is fetched on every poll, because the error dialog only appears
            // after the done click has been handled.
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
            return message != null && error.contentEquals(message.getText());
        });
    }

    @Test
    public void aDesignedCentrePhotoIsSavedAsAPngInTheChosenColour() throws Exception {
        b.layoutPhoto.performClick();
        click(ShadowDialog.getLatestDialog(), "Create new", 0);
        DialogFragment design = fragment(editor.getChildFragmentManager(), "DialogJaltaNoDesign");
        design.getDialog().findViewById(R.id.layout_background).performClick();
        // The background button opens a menu dialog, and "Color" is picked from it.
        click(ShadowDialog.getLatestDialog(), "Color", 0);
        Dialog colours = ShadowDialog.getLatestDialog();
        ((ColorPicker) colours.findViewById(com.valdelix.R.id.color_picker)).setColor(Color.BLUE);
        colours.dismiss();
        design.getDialog().findViewById(R.id.layout_save).performClick();
        // Only waits for the photo browser to open, which happens after saving; the returned
        // fragment is not used.
        fragment(design.getChildFragmentManager(), "DialogPhotoBrowser");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/VivuVideo/JaltaNo").listFiles();
        // The folder must hold exactly one file, the design just saved.
        assertEquals(1, saved.length);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            in.read(head);
        }
        assertEquals("PNG", new String(head, StandardCharsets.ISO_8859_1));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // PNG is lossless, so the centre pixel must be exactly Color.BLUE.
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    /**
     * Paths are relative to the external storage root, and missing parent folders are created; PNG
     * ignores the quality argument of 100.
     */
    public static void devicePhoto(String path, int width, int height, int colour) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), path);
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the device's first photo as the centre photo from the photo menu; returns the dialog that offers to use it. */
    private Dialog pickCentrePhoto() throws Exception {
        // A skip of 1 takes the second "Select photo" entry, the one for the centre photo.
        b.layoutPhoto.performClick();
        click(ShadowDialog.getLatestDialog(), "Select photo", 1);
        DialogFragment picker = fragment(editor.getChildFragmentManager(), "DialogPhotoPicker");
        RecyclerView grid = picker.getDialog().findViewById(R.id.rv);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        return fragment(editor.getChildFragmentManager(), "DialogConfirmUseJaltaNo").getDialog();
    }

    private static DialogFragment fragment(FragmentManager manager, String tag) throws Exception {
        // show only commits a transaction, and the fragment's dialog is created later, so this
        // waits for both the fragment and its dialog before the cast.
        waitFor(() -> manager.findFragmentByTag(tag) != null && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    private static void click(Dialog dialog, String text, int skip) {
        // The skip count is wrapped in a one-element array so that every level of the recursive
        // search decrements the same counter.
        View view = find(dialog.getWindow().getDecorView(), text, new int[] {skip});
        while (!view.isClickable()) view = (View) view.getParent();
        // Labels usually sit inside a clickable row, so the code climbs parents until it reaches a
        // view that handles the click.
        view.performClick();
    }

    private static View find(View view, String text, int[] skip) {
        // Depth-first search in child order. Because of the post-decrement, a matching text is
        // returned only when the counter reads 0: with a skip of 1, the first match moves the
        // counter to 0 and is passed over, and the second match is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && skip[0]-- == 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, skip);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 3000 rounds of 20 ms, which is 60 s of looper time; the final assert makes a
        // timeout fail the test instead of passing silently.
        for (int i = 0; i < 3000 && !condition.call(); i++) run(20);
        assertTrue(condition.call());
    }

    private static void run(int ms) {
        // Runs ms/10 steps, so run(50) is 5 steps and any value under 10 does nothing. Each step
        // idles the main looper for 10 ms, then sleeps 2 ms of real time so background work can
        // progress.
        for (int i = 0; i < ms / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static int centre(View view) {
        Bitmap bitmap = draw(view);
        // The centre pixel, so (200, 200) for a 400×400 view.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Bitmap draw(View view) {
        // Renders the view at its current laid-out size; a view with a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int differing(Bitmap a, Bitmap c) {
        int n = 0;
        // Samples every third pixel in both directions, so a 300×300 bitmap gives 100·100 = 10,000
        // samples; the loops use a's size, so c must be at least that large.
        for (int x = 0; x < a.getWidth(); x += 3) for (int y = 0; y < a.getHeight(); y += 3) if (a.getPixel(x, y) != c.getPixel(x, y)) n++;
        return n;
    }
}
