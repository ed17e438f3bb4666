// The README's start command: starts the app under Robolectric (its host) from MainActivity and saves a PNG of
// each screen it shows under target/screens/. Run with: mvn -B -ntp test -Dtest=StartApp
package com.pelvitec.videorecorder.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  private static final File DIR = new File("target/screens");
  private int count;
  private final Set<Object> saved = new HashSet<>();

  @Test
  public void start() throws IOException {
    Host.install();
    DIR.mkdirs();
    // The splash closes as soon as the ad stand-in answers (no fill), within the start itself: it is saved as it
    // is shown.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new SaveShownDialogs());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    walk(activity, 50);
    // Finish the onboarding pager (first run) with its continue button, then the home screen runs.
    Fragment onboarding = activity.getSupportFragmentManager().findFragmentByTag("DialogOnboarding");
    if (onboarding != null) {
      ((DialogFragment) onboarding).getDialog().findViewById(R.id.iv_continue).performClick();
    }
    walk(activity, 50);
    // The premium button opens the paywall (no store here: its prices stay unknown).
    activity.binding.ibPremium.performClick();
    walk(activity, 30);
    ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSubscription")).dismiss();
    idle(500);
    // A new project: the spectrum card, a song from the device's music library (a tone put in shared storage),
    // its whole length, then the editor plays it.
    song(new File(Environment.getExternalStorageDirectory(), "Music/demo.wav"));
    activity.binding.layout3.performClick();
    idle(500);
    DialogFragment smart = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSmartMusicPicker");
    ((RecyclerView) smart.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
    idle(1000);
    DialogFragment music = (DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogMusicPicker");
    ((RecyclerView) music.getDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
    for (int i = 0; i < 20000 && smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker") == null; i++) {
      idle(10);
    }
    idle(500);
    ((DialogFragment) smart.getChildFragmentManager().findFragmentByTag("DialogTimePicker")).getDialog().findViewById(R.id.iv_right).performClick();
    for (int i = 0; i < 20000 && activity.getSupportFragmentManager().findFragmentByTag("DialogVideoMaker") == null; i++) {
      idle(1);
      sleep();
    }
    walk(activity, 10);
    // The preview alone, drawn on a canvas of its own size as the export draws it (the painters size themselves
    // from the canvas).
    Dialog editor = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogVideoMaker")).getDialog();
    save(editor.findViewById(R.id.layout_preview), "DialogVideoMaker-preview");
  }

  /** Four seconds of a tone that rises from 200 Hz to 2 kHz, as a WAV file. */
  private static void song(File file) throws IOException {
    double[] phase = {0};
    Wav.write(file, 44100, 4, i -> {
      phase[0] += 2 * Math.PI * (200 + 1800.0 * i / (44100 * 4)) / 44100;
      return (int) (Math.sin(phase[0]) * 12000);
    });
  }

  private static void sleep() {
    try {
      Thread.sleep(1);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private class SaveShownDialogs implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
          new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
              Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
              // The onboarding stays up: it is saved by walk() once its pager has laid out its pages.
              if (dialog != null && dialog.isShowing() && !f.getClass().getSimpleName().equals("DialogOnboarding")) {
                View root = dialog.getWindow().getDecorView();
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
                try {
                  save(root, f.getClass().getSimpleName());
                } catch (IOException e) {
                  throw new RuntimeException(e);
                }
                saved.add(dialog);
              }
            }
          }, true);
    }

    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
  }

  /** Saves the screen on top (the topmost dialog, else the activity) each time it changes. */
  private void walk(FragmentActivity activity, int steps) throws IOException {
    Object last = null;
    for (int i = 0; i < steps; i++) {
      Object top = topDialog(activity);
      View root = top == null ? activity.getWindow().getDecorView() : ((Dialog) top).getWindow().getDecorView();
      Object screen = top == null ? activity : top;
      if (screen != last && !saved.contains(screen)) {
        frames(root, 3000);
        save(root, screen instanceof Dialog ? nameOf(activity, (Dialog) screen) : activity.getClass().getSimpleName());
        saved.add(screen);
      }
      last = screen;
      idle(100);
    }
  }

  /** Lets the screen run for a while, drawn every 50 ms as a display would, so view animations move. */
  private static void frames(View root, long millis) {
    Bitmap frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    for (long t = 0; t < millis; t += 50) {
      idle(50);
      sleep();
      // A manual draw does not move the window's drawing time, which view animations read.
      ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
      root.draw(new Canvas(frame));
    }
  }

  private static Dialog topDialog(FragmentActivity activity) {
    Dialog top = null;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment) {
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        if (dialog != null && dialog.isShowing()) {
          top = dialog;
        }
      }
    }
    return top;
  }

  private static String nameOf(FragmentActivity activity, Dialog dialog) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
        return fragment.getClass().getSimpleName();
      }
    }
    return "Dialog";
  }

  static void idle(long millis) {
    for (long t = 0; t < millis; t += 10) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }
  }

  private void save(View root, String name) throws IOException {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File(DIR, String.format("%02d-%s.png", ++count, name));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + file);
  }
}
