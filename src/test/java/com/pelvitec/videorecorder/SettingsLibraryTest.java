/*
 * Robolectric tests that drive the home screen's settings dialog and library button with real
 * clicks, then check what each choice changes: the export file name pattern, the home cards'
 * default background, a new project's centre photo, deleting saved files, the saved location, and
 * opening a saved video in the media browser and player. Each test calls Host.install() first.
 * Dialogs are reached through their fragment tags, and views are found by the text they show.
 * Lookups repeat while the main looper is idled, and a click goes to the nearest clickable
 * ancestor. One test overwrites Build.VERSION.SDK_INT, so tearDown puts back the level read when
 * the test object was built.
 */
package com.pelvitec.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Build;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.controller.DefaultBackgroundController;
import com.drasazo.vivuvideo.controller.JaltaNoController;
import com.drasazo.vivuvideo.dialog.DialogConfirmExport;
import com.drasazo.vivuvideo.dialog.DialogVideoMaker;
import com.drasazo.vivuvideo.dialog.DialogVideoMakerPhotoTest;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.drasazo.vivuvideo.model.ProjectInfo;
import com.drasazo.vivuvideo.util.BitmapUtils;

import com.drasazo.vivuvideo.dialog.setting.main.DialogSettings;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.host.Host;
import com.pelvitec.videorecorder.host.Wav;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogMediaPlayer;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.dialog.picker.DialogFilePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Settings and library, from the home screen's buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsLibraryTest {
  /**
   * The real SDK level, read when the test object is created, so tearDown can write it back after
   * a test overwrites the static field.
   */
  private final int sdk = Build.VERSION.SDK_INT;

  @Before
  public void setUp() {
    Host.install();
  }

  @After
  public void tearDown() {
    // Restores SDK_INT after every test, including those that never changed it, so a faked level
    // does not reach the next test.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  @Test
  public void fileNameFormatChosenInSettingsNamesTheExport() throws Exception {
    MainActivity activity = openSettings();
    // The click goes to the settings row whose label text starts with the row title; the choice
    // dialog opened by that row is then the latest dialog.
    click(settings(activity), activity.getString(R.string.file_name_format));
    click(ShadowDialog.getLatestDialog(), "ddMMyyyy_kkmmss");
    // The choice must be both stored and shown again in the settings list.
    assertEquals("ddMMyyyy_kkmmss", FileController.getFileNameFormat(activity));
    assertTrue(has(settings(activity), "ddMMyyyy_kkmmss"));

    // The export confirmation is expected to propose a file name built from the pattern chosen
    // above.
    new DialogConfirmExport(10000, null, null).show(activity.getSupportFragmentManager(), "DialogConfirmExport");
    MainActivityTest.idle(300);
    // Only the date part plus the underscore is compared, because the time part could move on a
    // second between building the name and checking it; find matches by prefix, so the shown name
    // must begin with this text.
    String today = new SimpleDateFormat("ddMMyyyy_", Locale.US).format(new Date());
    assertTrue(has(ShadowDialog.getLatestDialog(), today));
  }

  @Test
  public void defaultBackgroundChosenInSettingsRedrawsTheHomeCards() throws Exception {
    MainActivity activity = openSettings();
    // A first drawable must exist before the choice, so the redraw can be seen as a change of
    // object.
    waitFor(() -> activity.binding.iv1.getDrawable() != null);
    Drawable before = activity.binding.iv1.getDrawable();
    click(settings(activity), activity.getString(com.valdelix.R.string.default_background));
    Fragment settings = activity.getSupportFragmentManager().findFragmentByTag(DialogSettings.class.getSimpleName());
    // Settings opens the background chooser as a child fragment of its own dialog, and its list is
    // the view with id rv.
    RecyclerView rv = ((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("DialogSetDefaultBackground")).getDialog().findViewById(R.id.rv);
    // Adapter position 1 is the second entry, and the stored position read back below must be 1.
    rv.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals(1, DefaultBackgroundController.getDefaultBackgroundResourceIdPosition(activity));
    // This compares object identity: the wait ends when the card holds a different Drawable
    // instance, or when waitFor gives up.
    waitFor(() -> activity.binding.iv1.getDrawable() != before);
    // Guards the comparison below: if the first wait timed out, before would be null and the
    // assertNotSame would prove nothing.
    assertNotNull(before);
    assertNotSame(before, activity.binding.iv1.getDrawable());
  }

  @Test
  public void centrePhotoChosenFromTheDeviceInSettingsIsANewProjectsCentrePhoto() throws Exception {
    // A 64 by 64 green picture in shared Pictures, for the device photo picker to list.
    DialogVideoMakerPhotoTest.devicePhoto("Pictures/green.png", 64, 64, Color.GREEN);
    MainActivity activity = openSettings();
    chooseTheCentrePhotoFromTheDevice(activity);
    // The stored centre-photo type must become 3, the value this test expects after a device photo
    // is chosen.
    waitFor(() -> JaltaNoController.getDefaultJaltaNoType(activity) == 3);
    assertEquals(3, JaltaNoController.getDefaultJaltaNoType(activity));

    // The editor is given a short silent track: 0.1 s of zero samples at 44100 Hz, set as both the
    // current and the original audio path.
    File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.wav");
    Wav.write(song, 44100, 0.1f, i -> 0);
    VivuVariable.audioPath = song.getPath();
    VivuVariable.audioPathOriginal = song.getPath();
    DialogVideoMaker editor = new DialogVideoMaker(new ProjectInfo(2, 0, false, false, false,
        new ParticleInfo(false, R.drawable.ic_particle, 0, 1f, 1000, 1f, 10, false, false, 0f)), null,
        new OnAnyScreenActionListener() {
          public void onDismiss() {}
          public void anyAction() {}
        });
    editor.show(activity.getSupportFragmentManager(), "DialogVideoMaker");
    // bitmapSquare is a private field of the editor, read by reflection; the wait lasts until the
    // editor has built it.
    waitFor(() -> ReflectionHelpers.getField(editor, "bitmapSquare") != null);
    Bitmap square = ReflectionHelpers.getField(editor, "bitmapSquare");
    // The middle pixel of the square must be the photo's green, so the chosen photo is the one
    // placed in the centre.
    assertEquals(Color.GREEN, square.getPixel(square.getWidth() / 2, square.getHeight() / 2));
  }

  @Test
  public void aSavedCentrePhotoThatCannotBeDecodedGivesWayToTheProjectsPhoto() throws Exception {
    // The home screen is started without opening settings, because this test stores the setting
    // directly.
    MainActivity activity = MainActivityTest.start(new ArrayList<>());
    File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.png");
    photo.getParentFile().mkdirs();
    // Three bytes that form no image, so decoding the saved centre photo fails.
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    // The same two stored values that choosing a device photo in settings would leave behind.
    JaltaNoController.setDefaultJaltaNoType(activity, 3);
    JaltaNoController.setDefaultJaltaNoFilePath(activity, photo.getPath());
    // No audio path, so getAudioImage is called here without any audio set.
    VivuVariable.audioPath = null;
    Bitmap background = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    // assertSame requires the very bitmap that was passed in, not an equal copy.
    assertSame(background, BitmapUtils.getAudioImage(activity, background));
  }

  @Test
  public void aCentrePhotoThatCannotBeDecodedIsRefusedInSettings() throws Exception {
    // The broken file sits in the Pictures folder of external storage, where the photo picker
    // looks.
    File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/broken.png");
    photo.getParentFile().mkdirs();
    Files.write(photo.toPath(), new byte[] {1, 2, 3});
    MainActivity activity = openSettings();
    chooseTheCentrePhotoFromTheDevice(activity);
    // Settings reports the refused file with a toast, which may come after the picker's click has
    // been handled.
    waitFor(() -> ShadowToast.getLatestToast() != null);
    // The toast uses a custom view, so its message is read from that view's text view with id tv.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.valdelix.R.id.tv);
    assertEquals(activity.getString(R.string.cannot_use_this_file), toast.getText().toString());
  }

  @Test
  public void deleteAllRemovesTheSavedFiles() throws Exception {
    MainActivity activity = openSettings();
    // The default saved folder, with one file created in it so deleting has something to remove.
    File saved = new File(FileController.getSavedLocation(activity));
    saved.mkdirs();
    assertTrue(new File(saved, "a.mp4").createNewFile());
    // After the delete row is clicked, the button with id bt_action in the confirmation dialog is
    // clicked to confirm.
    click(settings(activity), activity.getString(R.string.delete_all_files));
    ((TextView) ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.bt_action)).performClick();
    // The wait ends once the whole saved folder is gone, not just its file.
    waitFor(() -> !saved.exists());
    assertFalse(new File(saved, "a.mp4").exists());
  }

  @Test
  public void libraryListsASavedVideoAndOpensItInTheMediaBrowser() throws Exception {
    // The activity is built here rather than through MainActivityTest.start, so the controller is
    // kept for recreate later.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivityTest.idle(500);
    MainActivity activity = controller.get();
    File video = new File(FileController.getSavedLocation(activity), "clip.mp4");
    video.getParentFile().mkdirs();
    // Needs an ffmpeg executable on the test machine's PATH: it writes a 1 s, 32 by 32 red clip in
    // yuv420p over any file already there, and inheritIO passes ffmpeg's errors to the test
    // output.
    Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=red:s=32x32:d=1",
        "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
    // Exit code 0 means the clip was written before the library is opened.
    assertEquals(0, ffmpeg.waitFor());

    activity.binding.ibLibrary.performClick();
    MainActivityTest.idle(500);
    // The library's picker is on the activity's own fragment manager, unlike the saved-location
    // picker, which is a child of settings.
    DialogFilePicker picker = (DialogFilePicker) activity.getSupportFragmentManager().findFragmentByTag("DialogFilePicker");
    click(picker.getDialog(), "clip.mp4");
    // Tapping the file opens a dialog, and its Select button hands the file on to the media
    // browser.
    click(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.select));
    MainActivityTest.idle(500);
    DialogMediaBrowser browser = (DialogMediaBrowser) activity.getSupportFragmentManager().findFragmentByTag("DialogMediaBrowser");
    // The browser must hold exactly the picked file.
    assertEquals(video, browser.file);
    browser.playButton.performClick();
    MainActivityTest.idle(500);
    // The player is a child fragment of the browser, found by its tag.
    assertTrue(browser.getChildFragmentManager().findFragmentByTag("DialogMediaPlayer") instanceof DialogMediaPlayer);

    // The player lets the screen turn; the browser and the player come back with the same file.
    controller.recreate();
    MainActivityTest.idle(500);
    // Recreation builds a new activity, so the browser and player are looked up again through the
    // new fragment manager; the old references belong to the destroyed activity.
    browser = (DialogMediaBrowser) controller.get().getSupportFragmentManager().findFragmentByTag("DialogMediaBrowser");
    assertEquals(video, browser.file);
    Fragment player = browser.getChildFragmentManager().findFragmentByTag("DialogMediaPlayer");
    // filePath is a private field of the player, read by reflection.
    assertEquals(video.getPath(), ReflectionHelpers.getField(player, "filePath"));
    // Beyond being restored, the player's dialog must be on screen again.
    assertTrue(((DialogFragment) player).getDialog().isShowing());
  }

  @Test
  public void savedLocationWithASpaceIsRefused() throws Exception {
    // Before Android 11 the row opens the folder picker.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
    // Two folders in external storage: the first name contains a space and the second does not.
    File root = Environment.getExternalStorageDirectory();
    new File(root, "My Videos").mkdirs();
    new File(root, "Clips").mkdirs();
    MainActivity activity = openSettings();
    // The location before any pick, which a refused pick must leave unchanged.
    String before = FileController.getSavedLocation(activity);

    pickFolder(activity, "My Videos");
    assertEquals(before, FileController.getSavedLocation(activity));
    // The refusal message is shown in the latest dialog.
    assertTrue(has(ShadowDialog.getLatestDialog(), activity.getString(R.string.folder_name_cannot_contain_space)));

    pickFolder(activity, "Clips");
    // The accepted folder is stored as its absolute path.
    assertEquals(new File(root, "Clips").getPath(), FileController.getSavedLocation(activity));
  }

  /**
   * Opens the saved-location row. Its file picker is a child fragment of the settings dialog. The
   * helper taps the folder by name, confirms with Select, then idles 300 ms.
   */
  private static void pickFolder(MainActivity activity, String name) throws InterruptedException {
    click(settings(activity), activity.getString(R.string.saved_location));
    Fragment settings = activity.getSupportFragmentManager().findFragmentByTag(DialogSettings.class.getSimpleName());
    DialogFilePicker picker = (DialogFilePicker) settings.getChildFragmentManager().findFragmentByTag("DialogFilePicker");
    click(picker.getDialog(), name);
    click(ShadowDialog.getLatestDialog(), activity.getString(com.valdelix.R.string.select));
    MainActivityTest.idle(300);
  }

  /**
   * Starts the home screen and opens settings. MainActivityTest.start is given an empty list.
   * Settings is then found under DialogSettings' simple class name as its fragment tag.
   */
  private static MainActivity openSettings() {
    MainActivity activity = MainActivityTest.start(new ArrayList<>());
    activity.binding.ibSettings.performClick();
    MainActivityTest.idle(300);
    return activity;
  }

  /** Settings' default centre photo, then Choose from device, then the first photo of the picker. */
  private static void chooseTheCentrePhotoFromTheDevice(MainActivity activity) throws InterruptedException {
    click(settings(activity), activity.getString(R.string.default_center_photo));
    Fragment settings = activity.getSupportFragmentManager().findFragmentByTag(DialogSettings.class.getSimpleName());
    // The centre-photo dialog is a child fragment of settings, and the photo picker is in turn its
    // child.
    DialogFragment centre = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("DialogSetDefaultJaltaNo");
    centre.getDialog().findViewById(R.id.bt_choose_from_device).performClick();
    MainActivityTest.idle(300);
    RecyclerView grid = ((DialogFragment) centre.getChildFragmentManager().findFragmentByTag("DialogPhotoPicker")).getDialog().findViewById(R.id.rv);
    // Waits until the picker's grid has laid out at least one item.
    waitFor(() -> grid.getChildCount() > 0);
    // getChildAt(0) is the first laid-out item of the grid.
    grid.getChildAt(0).performClick();
  }

  /**
   * The dialog of the open DialogSettings fragment; settings must already be open.
   */
  private static Dialog settings(MainActivity activity) {
    return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DialogSettings.class.getSimpleName())).getDialog();
  }

  /**
   * Checks the condition before each round and stops as soon as it holds. After at most 2000
   * rounds of a 5 ms sleep and MainActivityTest.idle(10), it returns without failing, so each
   * caller asserts afterwards.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
      Thread.sleep(5);
      MainActivityTest.idle(10);
    }
  }

  /** Clicks the clickable view that holds the text shown in the dialog. */
  private static void click(Dialog dialog, String text) throws InterruptedException {
    // view waits for the text. From the matching text view, the loop climbs parents until one is
    // clickable, because list rows often take the click rather than their labels.
    View view = view(dialog, text);
    while (!view.isClickable()) view = (View) view.getParent();
    // The text is the assertion message, so a disabled row is named in the failure.
    assertTrue(text, view.isEnabled());
    view.performClick();
    MainActivityTest.idle(300);
  }

  /**
   * A missing text gives false only after view has used its full wait.
   */
  private static boolean has(Dialog dialog, String text) throws InterruptedException {
    return view(dialog, text) != null;
  }

  /** The view showing text in the dialog, once a worker thread has filled its list (scrolled into view). */
  private static View view(Dialog dialog, String text) throws InterruptedException {
    // Each round sleeps, idles the looper, then searches the whole window. If nothing matches and
    // the dialog has a list with id rv, it scrolls 100 px, so rows not yet bound can appear. After
    // 2000 rounds it gives up with null.
    View view = null;
    for (int i = 0; i < 2000 && view == null; i++) {
      Thread.sleep(5);
      MainActivityTest.idle(10);
      view = find(dialog.getWindow().getDecorView(), text);
      RecyclerView rv = dialog.findViewById(R.id.rv);
      if (view == null && rv != null) rv.scrollBy(0, 100);
    }
    return view;
  }

  /**
   * Depth-first search for the first shown TextView (buttons included) whose text starts with the
   * given text. A prefix match means "Clips" would also match a longer label beginning with it.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
