/*
 * Checks that two image views given different background colours through ImageController each keep
 * their own colour once PhotoHelper.applyBackground has built their backgrounds, reading each
 * colour back from the view's GradientDrawable.
 */
package com.drasazo.vivuvideo.helper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.drasazo.vivuvideo.controller.ImageController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {

  @Test
  public void photosOfOneShapeKeepTheirOwnBackgroundColour() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ImageView first = new ImageView(activity);
    ImageView second = new ImageView(activity);
    first.setContentDescription("1");
    second.setContentDescription("2");
    ImageController.setBackgroundColor(activity, first, Color.RED);
    ImageController.setBackgroundColor(activity, second, Color.GREEN);
    // The second view is applied after the first, so any colour that leaked from one view to the
    // other would show up as the first view reading green instead of red.
    PhotoHelper.applyBackground(activity, first);
    PhotoHelper.applyBackground(activity, second);
    // The cast requires applyBackground to have set a GradientDrawable; any other background type
    // fails the test with a ClassCastException rather than a failed assertion.
    assertEquals(Color.RED, ((GradientDrawable) first.getBackground()).getColor().getDefaultColor());
    assertEquals(Color.GREEN, ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
  }
}
