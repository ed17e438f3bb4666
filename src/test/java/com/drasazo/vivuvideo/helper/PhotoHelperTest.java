package com.drasazo.vivuvideo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasazo.vivuvideo.callback.OnProgressBarListener;
import com.drasazo.vivuvideo.callback.setup.OnSetPhotoListener;
import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.list.ListSpectrumInfo;
import com.drasazo.vivuvideo.variable.PhotoVariable;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pelvitec.videorecorder.host.Host;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    Bitmap background = BitmapFactory.decodeFile(picked.getPath());
    PhotoHelper.adjust(activity, activity.getSupportFragmentManager(), 0, ListSpectrumInfo.getListSpectrumInfoDefault(),
        background, background, listener(), progress());
    menu = ShadowDialog.getLatestDialog();
    click(menu.getWindow().getDecorView(), "Effect");
    Dialog effects = waitForNewDialog(menu);
    ViewGroup tiles = effects.findViewById(com.pelvitec.videorecorder.R.id.layout_effects);
    waitFor(() -> tiles.getChildCount() == 9);
    tiles.getChildAt(1).performClick();
    assertEquals(1, VivuVariable.photoEffect);
    assertEquals(1, effectChanges);
    Bitmap original = tilePicture(tiles.getChildAt(0));
    Bitmap blackWhite = tilePicture(tiles.getChildAt(1));
    assertEquals(Color.rgb(200, 40, 40), original.getPixel(1, 1));
    int grey = blackWhite.getPixel(1, 1);
    assertEquals(Color.red(grey), Color.green(grey));
    assertEquals(Color.green(grey), Color.blue(grey));
  }

  @Test
  public void centrePhotoCropGivesASquare() throws Exception {
    File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/wide.png");
    photo.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    VivuVariable.spectrumPosition = 0;
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    PhotoHelper.adjust(activity, activity.getSupportFragmentManager(), 0, ListSpectrumInfo.getListSpectrumInfoDefault(),
        bitmap, bitmap, listener(), progress());
    Dialog menu = ShadowDialog.getLatestDialog();
    View centreSelect = find(find(menu.getWindow().getDecorView(), "Center photo").getRootView(), "Select photo", 1);
    while (!centreSelect.isClickable()) centreSelect = (View) centreSelect.getParent();
    centreSelect.performClick();
    Dialog picker = waitForNewDialog(menu);
    RecyclerView grid = picker.findViewById(com.pelvitec.videorecorder.R.id.rv);
    waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    grid.getChildAt(0).performClick();
    Dialog confirm = waitForNewDialog(picker);
    confirm.findViewById(com.pelvitec.videorecorder.R.id.layout_crop_photo).performClick();
    assertEquals(3, PhotoVariable.cropPhotoType);
    Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
    Bitmap result = BitmapFactory.decodeFile(UCrop.getOutput(Shadows.shadowOf(crop).getResultIntent()).getPath());
    assertEquals(60, result.getWidth());
    assertEquals(60, result.getHeight());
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
    FragmentManager designer = activity.getSupportFragmentManager().findFragmentByTag("DialogJaltaNoDesign").getChildFragmentManager();
    waitFor(() -> designer.findFragmentByTag("DialogPhotoBrowser") != null);
    File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/VivuVideo/JaltaNo");
    assertEquals(1, folder.list().length);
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
    return find(root, text, 0);
  }

  /** The (skip + 1)-th view showing the text, depth first. */
  static View find(View root, String text, int skip) {
    ArrayList<View> found = new ArrayList<>();
    collect(root, text, found);
    return found.size() > skip ? found.get(skip) : null;
  }

  static void collect(View root, String text, ArrayList<View> found) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) found.add(root);
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), text, found);
    }
  }

  static Bitmap tilePicture(View tile) {
    return ((BitmapDrawable) ((ImageView) tile.findViewById(com.pelvitec.videorecorder.R.id.iv)).getDrawable()).getBitmap();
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
