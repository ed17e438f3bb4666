// The README's start command: starts the app under Robolectric (its host) from MainActivity and saves a PNG of
// each screen it shows under target/screens/. Run with: mvn -B -ntp test -Dtest=StartApp
package com.pelvitec.videorecorder.host;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvitec.videorecorder.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
  private static final File DIR = new File("target/screens");
  private int count;

  @Test
  public void start() throws IOException {
    Host.install();
    DIR.mkdirs();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    walk(activity);
  }

  /** Saves the screen on top (the topmost dialog, else the activity) each time it changes. */
  private void walk(FragmentActivity activity) throws IOException {
    Object last = null;
    for (int i = 0; i < 300; i++) {
      Object top = topDialog(activity);
      View root = top == null ? activity.getWindow().getDecorView() : ((Dialog) top).getWindow().getDecorView();
      Object screen = top == null ? activity : top;
      if (screen != last) {
        idle(500);
        save(root, screen instanceof Dialog ? nameOf(activity, (Dialog) screen) : activity.getClass().getSimpleName());
        last = screen;
      }
      idle(100);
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
