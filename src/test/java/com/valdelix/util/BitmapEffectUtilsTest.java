/*
 * Robolectric tests, with native graphics, of the bitmap effects on a solid 9 by 9 bitmap. The
 * pixel maps are checked on one known colour, within 2 per channel. Sharpen and blur are checked
 * on a single bright dot and its neighbours.
 */
package com.valdelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapEffectUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * 9 by 9, so the centre pixel (4, 4) has all eight neighbours and the corners are four pixels
     * from it.
     */
    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Each channel may differ by up to 2 from the expected value, to allow for rounding.
     */
    private static void assertRgb(int r, int g, int b, int pixel) {
        assertEquals("red", r, Color.red(pixel), 2);
        assertEquals("green", g, Color.green(pixel), 2);
        assertEquals("blue", b, Color.blue(pixel), 2);
    }

    @Test
    public void colorEffectsMapAKnownPixel() {
        Bitmap source = filled(Color.rgb(200, 100, 50));
        // Negative subtracts each channel from 255: 255 - 200 = 55, 255 - 100 = 155, 255 - 50 =
        // 205.
        assertRgb(55, 155, 205, BitmapEffectUtils.toNegative(source).getPixel(4, 4));
        // 118 is not the 124 that the 0.299/0.587/0.114 weights give below, so black-white weighs
        // the channels differently from the colour effect.
        assertRgb(118, 118, 118, BitmapEffectUtils.toBlackWhite(source).getPixel(4, 4));
        // These values equal the common sepia matrix applied to the pixel; for red, 0.393 × 200 +
        // 0.769 × 100 + 0.189 × 50 = 164.95, which rounds to 165.
        assertRgb(165, 147, 114, BitmapEffectUtils.toSepia(source).getPixel(4, 4));
        // Colour effect: the pixel's brightness (0.299/0.587/0.114 weights) in shades of red.
        assertRgb(124, 0, 0, BitmapEffectUtils.toColor(source, Color.RED).getPixel(4, 4));
        // The stored effect codes of the effect sheet: 7 is negative, 0 keeps the photo.
        assertRgb(55, 155, 205, BitmapEffectUtils.getBitmapEffect(context, source, 7).getPixel(0, 0));
        // Code 0 must give back the source bitmap itself.
        assertEquals(source, BitmapEffectUtils.getBitmapEffect(context, source, 0));
    }

    @Test
    public void sharpenAndBlurWorkOnNeighbours() {
        Bitmap dot = filled(Color.rgb(100, 100, 100));
        dot.setPixel(4, 4, Color.rgb(150, 150, 150));
        Bitmap sharp = BitmapEffectUtils.toSharpen(dot);
        // 5 * 150 - 4 * 100 = 350, clamped; a neighbour gets 5 * 100 - 3 * 100 - 150 = 50.
        assertRgb(255, 255, 255, sharp.getPixel(4, 4));
        // (4, 3) is next to the dot; (0, 0) has only 100-valued neighbours, so it stays 100.
        assertRgb(50, 50, 50, sharp.getPixel(4, 3));
        assertRgb(100, 100, 100, sharp.getPixel(0, 0));

        // A black bitmap with one white pixel in the middle.
        Bitmap white = filled(Color.BLACK);
        white.setPixel(4, 4, Color.WHITE);
        // Blur radius 1: the dot loses brightness and its diagonal neighbour (5, 5) gains some,
        // while the corner, four pixels away, stays exactly black.
        Bitmap blur = BitmapEffectUtils.toBlur(context, white, 1);
        assertTrue(Color.red(blur.getPixel(4, 4)) < 255);
        assertTrue(Color.red(blur.getPixel(5, 5)) > 0);
        assertEquals(0, Color.red(blur.getPixel(0, 0)));
    }
}
