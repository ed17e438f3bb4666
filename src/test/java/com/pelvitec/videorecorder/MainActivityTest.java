/*
 * Runs MainActivity under Robolectric with native graphics and drives it through main-looper time.
 * The tests cover the first and second start, the home previews, the disc card's path through the
 * music pickers to the editor, and how a crop result, background export progress and a
 * notification intent after saved state reach the right screens. start records each fragment the
 * activity resumes, in order. idle and waitFor advance the looper, the first for a fixed time and
 * the second until a condition holds, and waitFor fails the test when its time runs out.
 */
package com.pelvitec.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.dialog.DialogOnboarding;
import com.drasazo.vivuvideo.dialog.DialogSplash;
import com.drasazo.vivuvideo.model.MediaPlayerTest;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.host.Host;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

  @Before
  public void setUp() {
    Host.install();
  }

  @Test
  public void firstStartShowsSplashThenOnboardingThenHome_secondStartSkipsOnboarding() {
    // start fills this list with the class of each resumed fragment, so its order is the order in
    // which the dialogs appeared.
    List<Class<?>> shown = new ArrayList<>();
    MainActivity activity = start(shown);
    assertEquals(DialogSplash.class, shown.get(0));
    assertEquals(DialogOnboarding.class, shown.get(1));
    // The background export's notifications post on this channel.
    assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("DESA_NOTIFICATION"));
    DialogFragment onboarding = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogOnboarding");
    onboarding.getDialog().findViewById(R.id.iv_continue).performClick();
    // Gives the dismissal's fragment transactions and any timed work 500 ms of looper time to
    // finish.
    idle(500);
    // No fragments left means both the splash and the onboarding dialog are gone, leaving the home
    // layout.
    assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    assertTrue(activity.binding.layout1.isShown());

    List<Class<?>> shownAgain = new ArrayList<>();
    // A second activity in the same test shows only the splash, so the finished onboarding must be
    // remembered beyond the first activity instance.
    start(shownAgain);
    assertEquals(1, shownAgain.size());
    assertEquals(DialogSplash.class, shownAgain.get(0));
  }

  @Test
  public void homeCardsShowTheirPreviewsRunning() {
    MainActivity activity = start(new ArrayList<>());
    // The timer text is captured before 3 s of looper time pass, so a running timer must change
    // it.
    CharSequence time = activity.binding.chrTimer.getText();
    idle(3000);
    View root = activity.getWindow().getDecorView();
    // Runs a full draw pass into an off-screen bitmap before the preview checks.
    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    assertNotEquals(time, activity.binding.chrTimer.getText());
    // Reads the progress bar as the container's first child, so the check depends on that child
    // order.
    assertTrue(((com.mikhaellopez.circularprogressbar.CircularProgressBar) activity.binding.circularProgressBar.getChildAt(0)).getProgress() > 0);
    assertTrue(activity.binding.fallingView.getChildCount() > 0);
    assertTrue(activity.binding.ivSpectrum.getAnimation().hasStarted());
    assertTrue(activity.binding.iv3Beat.getAnimation().hasStarted());
    assertTrue(activity.binding.ivCompactDisc.getAnimation().hasStarted());
    assertNotNull(activity.binding.iv4.getDrawable());
  }

  @Test
  public void discCardPicksASongAndOpensTheEditorOnItsTemplate() throws Exception {
    MainActivity activity = start(new ArrayList<>());
    // The tone file is moved to Music/song.wav under external storage before the picker opens;
    // renameTo returns false on failure, which the assertion catches.
    File song = new File(Environment.getExternalStorageDirectory(), "Music/song.wav");
    song.getParentFile().mkdirs();
    assertTrue(MediaPlayerTest.tone(activity, 440, 4f).renameTo(song));
    activity.binding.layout4.performClick();
    idle(100);
    DialogFragment smart = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSmartMusicPicker");
    ((RecyclerView) smart.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
    idle(100);
    DialogFragment music = (DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogMusicPicker");
    // The music list is not filled at once, so the test waits until its first row exists before
    // clicking it.
    waitFor(() -> ((RecyclerView) music.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0) != null);
    ((RecyclerView) music.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
    waitFor(() -> smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker") != null);
    idle(100);
    ((DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker")).getDialog().findViewById(R.id.iv_right).performClick();
    waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogVideoMaker") != null);
    assertTrue(new File(VivuVariable.audioPath).length() > 0);
    // The audio written for the editor must be a non-empty file, and the working path and the
    // original path must be equal.
    assertEquals(VivuVariable.audioPath, VivuVariable.audioPathOriginal);
    // The disc template: its spectrum (disc style) and the reading arm over it.
    assertEquals(9, VivuVariable.spectrumPosition);
    Dialog editor = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogVideoMaker")).getDialog();
    // The reading arm appears later than the editor itself, so it is awaited rather than checked
    // at once.
    waitFor(() -> editor.findViewById(R.id.layout_reading_arm).getVisibility() == View.VISIBLE);
  }

  /** Stands where the editor stands, to see what reaches it. */
  public static class EditorStandIn extends Fragment {
    /**
     * Hold the codes of the last result delivered to this fragment; both stay 0 until a result
     * arrives.
     */
    int requestCode;
    int resultCode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
    }
  }

  @Test
  public void cropResultStartedByTheEditorReachesIt() {
    MainActivity activity = start(new ArrayList<>());
    EditorStandIn editor = new EditorStandIn();
    // Registered under the editor's tag, so the check below shows that the activity passes a crop
    // result to the fragment with that tag.
    activity.getSupportFragmentManager().beginTransaction().add(editor, "DialogVideoMaker").commitNow();
    UCrop.of(Uri.parse("file:///a.png"), Uri.parse("file:///b.png")).start(activity);
    // Takes the intent the crop screen was started with and feeds an OK result back to the
    // activity for that same request.
    Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
    assertEquals(UCrop.REQUEST_CROP, editor.requestCode);
    assertEquals(Activity.RESULT_OK, editor.resultCode);
  }

  @Test
  public void backgroundExportProgressShowsOnHomeAndTheDoneVideoOpens() throws Exception {
    MainActivity activity = start(new ArrayList<>());
    // A progress of 40 must appear as "40%" in the export popup's message.
    MainActivity.updateExportUI(false, false, true, 40, "");
    idle(100);
    Dialog popup = ShadowDialog.getLatestDialog();
    assertEquals(String.format(activity.getString(R.string.exporting_video), "40%"),
        ((TextView) popup.findViewById(R.id.tv_message)).getText().toString());
    // A real temporary file gives the finished export a path that exists.
    File video = File.createTempFile("export", ".mp4");
    video.deleteOnExit();
    // Reports the export as finished with the video's path; the popup's action button must then
    // open the media browser.
    MainActivity.updateExportUI(false, true, false, 0, video.getPath());
    idle(100);
    popup.findViewById(R.id.bt_action).performClick();
    idle(500);
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogMediaBrowser"));
  }

  @Test
  public void returnAfterSavedStateShowsHomeAndTheNotificationsVideoOpens() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle(500);
    // Pause, save state and stop, in the order a real activity goes to the background; after state
    // is saved, fragment transactions may not be committed the ordinary way.
    controller.pause().saveInstanceState(new Bundle()).stop();
    File video = File.createTempFile("export", ".mp4");
    video.deleteOnExit();
    // As a stopped activity gets the export notification's intent: started again, then the intent.
    controller.restart().newIntent(new Intent().putExtra("videoPath", video.getPath())).resume();
    idle(500);
    MainActivity activity = controller.get();
    assertTrue(activity.binding.layout1.isShown());
    // No DialogHiddenBanner must remain, and the media browser must be open for the video.
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogHiddenBanner"));
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DialogMediaBrowser"));
  }

  @Test
  public void onboardingStaysThroughARotation() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle(500);
    // Recreating the activity, as a rotation does, must bring back the onboarding dialog and not
    // replace it with home.
    controller.recreate();
    idle(500);
    assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("DialogOnboarding"));
  }

  /** Starts MainActivity and records each dialog fragment it shows, in order. */
  static MainActivity start(List<Class<?>> shown) {
    // Registered on the application before the activity is built, so onActivityCreated hooks the
    // fragment manager before any fragment can resume.
    Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
            new FragmentManager.FragmentLifecycleCallbacks() {
              @Override public void onFragmentResumed(FragmentManager fm, Fragment f) {
                shown.add(f.getClass());
              }
            }, false);
      }
      @Override public void onActivityStarted(Activity activity) {}
      @Override public void onActivityResumed(Activity activity) {}
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
      @Override public void onActivityDestroyed(Activity activity) {}
    };
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(500);
    // Removed once this activity is running, so activities built later, such as the second start
    // in the first test, are not hooked by this list.
    RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
    return activity;
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Each step advances main-looper time 1 ms and sleeps 1 ms of real time, for up to 30000
    // steps; the final assertion fails the test when the condition never becomes true.
    for (int i = 0; i < 30000 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
      Thread.sleep(1);
    }
    assertTrue(condition.getAsBoolean());
  }

  static void idle(long millis) {
    // Advances the looper in 10 ms steps, running the tasks due in each; 500 ms takes 50 steps,
    // and a time that is not a multiple of 10 is rounded up to the next step.
    for (long t = 0; t < millis; t += 10) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }
  }
}
