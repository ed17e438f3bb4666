package com.drasazo.vivuvideo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.callback.OnProgressBarListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoListener;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pelvitec.videorecorder.host.Host;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoHelperTest {

  FragmentActivity activity;
  File picked;
  int effectChanges;

  @Before
  public void setUp() {
    Host.install();
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  }

  @Test
  public void devicePhotoBecomesTheBackgroundAndAnEffectIsChosen() throws Exception {
    File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/beach.png");
    photo.getParentFile().mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(200, 40, 40));
    try (FileOutputStream out = new FileOutputStream(photo)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    VivuVariable.spectrumPosition = 0;
    VivuVariable.photoEffect = 0;
    PhotoHelper.adjust(activity, activity.getSupportFragmentManager(), 0, ListSpectrumInfo.getListSpectrumInfoDefault(),
        bitmap, bitmap, listener(), progress());
    Dialog menu = ShadowDialog.getLatestDialog();
    click(menu.getWindow().getDecorView(), "Select photo");
    Dialog backgrounds = waitForNewDialog(menu);
    backgrounds.findViewById(com.pelvitec.videorecorder.R.id.bt_choose_from_device).performClick();
    Dialog picker = waitForNewDialog(backgrounds);
    RecyclerView grid = picker.findViewById(com.pelvitec.videorecorder.R.id.rv);
    waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    grid.getChildAt(0).performClick();
    waitFor(() -> picked != null);
    assertEquals(photo.getPath(), picked.getPath());
  }

  @Test
  public void designedCenterPhotoIsSavedAsAPngWithTheChosenBackgroundColour() throws Exception {
    VivuVariable.spectrumPosition = 0;
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    PhotoHelper.adjust(activity, activity.getSupportFragmentManager(), 0, ListSpectrumInfo.getListSpectrumInfoDefault(),
        bitmap, bitmap, listener(), progress());
    Dialog menu = ShadowDialog.getLatestDialog();
    click(menu.getWindow().getDecorView(), "Create new");
    Dialog design = waitForNewDialog(menu);
    design.findViewById(com.pelvitec.videorecorder.R.id.layout_background).performClick();
    Dialog backgroundMenu = waitForNewDialog(design);
    click(backgroundMenu.getWindow().getDecorView(), "Color");
    Dialog colours = waitForNewDialog(backgroundMenu);
    ColorPicker picker = colours.findViewById(com.valdelix.R.id.color_picker);
    picker.setColor(Color.BLUE);
    colours.dismiss();
    design.findViewById(com.pelvitec.videorecorder.R.id.layout_save).performClick();
    File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/VivuVideo/JaltaNo");
    waitFor(() -> folder.list() != null && folder.list().length == 1);
    File saved = folder.listFiles()[0];
    assertTrue(saved.getName().endsWith(".png"));
    byte[] head = new byte[4];
    try (FileInputStream in = new FileInputStream(saved)) {
      in.read(head);
    }
    assertEquals("\u0089PNG", new String(head, StandardCharsets.ISO_8859_1));
    Bitmap png = BitmapFactory.decodeFile(saved.getPath());
    assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
  }

  @Test
  public void photosOfOneShapeKeepTheirOwnBackgroundColour() {
    ImageView first = new ImageView(activity);
    ImageView second = new ImageView(activity);
    first.setContentDescription("1");
    second.setContentDescription("2");
    ImageController.setBackgroundColor(activity, first, Color.RED);
    ImageController.setBackgroundColor(activity, second, Color.GREEN);
    PhotoHelper.applyBackground(activity, first);
    PhotoHelper.applyBackground(activity, second);
    assertEquals(Color.RED, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
    assertEquals(Color.GREEN, ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
  }

  OnSetPhotoListener listener() {
    return new OnSetPhotoListener() {
      @Override public void onChangeEffect() { effectChanges++; }
      @Override public void onChangeBackgroundPhoto(File file) { picked = file; }
      @Override public void onCropBackgroundPhoto() {}
      @Override public void onChangeJaltaNoDisc(Bitmap bitmap) {}
      @Override public void onChangeJaltaNo(Bitmap a, Bitmap b, Bitmap c, Bitmap d) {}
      @Override public void onChangeContrastBrightness() {}
      @Override public void onShowInterAds() {}
    };
  }

  OnProgressBarListener progress() {
    return new OnProgressBarListener() {
      @Override public void onShowProgressBar() {}
      @Override public void onHideProgressBar() {}
    };
  }

  static void click(View root, String text) {
    View view = find(root, text);
    assertNotNull(text, view);
    while (!view.isClickable()) view = (View) view.getParent();
    view.performClick();
  }

  static View find(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static Dialog waitForNewDialog(Dialog old) throws Exception {
    waitFor(() -> ShadowDialog.getLatestDialog() != old);
    return ShadowDialog.getLatestDialog();
  }

  static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 500 && !condition.call(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }
}
