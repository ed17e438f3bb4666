/*
 * Turns a bitmap into an effect copy. getBitmapEffect maps an effect code to one method. The
 * colour effects build a ColorMatrix and share applyColorMatrix, which draws the source onto a new
 * bitmap through that filter. Sharpen and blur instead read every pixel into an int array in
 * row-major order and rebuild the bitmap from the computed array. Code 0 and any unknown code
 * return the input object itself.
 */
package com.valdelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Photo effects. Each returns a new ARGB_8888 bitmap of the same size and keeps the alpha.
 * getBitmapEffect takes the effect codes of the photo effect sheet: 0 original, 1 black and white,
 * 2 blur, 3 sunshine, 4 sharpen, 5 sepia, 6 nostalgic, 7 negative.
 */
public class BitmapEffectUtils {

    private static final int BLUR_RADIUS = 25;

    /**
     * Codes outside 1..7, including 0, return the input bitmap itself, not a copy.
     */
    public static Bitmap getBitmapEffect(Context context, Bitmap bitmap, int effect) {
        switch (effect) {
            case 1:
                return toBlackWhite(bitmap);
            case 2:
                return toBlur(context, bitmap);
            case 3:
                return toSunshine(bitmap);
            case 4:
                return toSharpen(bitmap);
            case 5:
                return toSepia(bitmap);
            case 6:
                return toNostalgic(bitmap);
            case 7:
                return toNegative(bitmap);
            default:
                return bitmap;
        }
    }

    public static Bitmap toBlackWhite(Bitmap bitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 gives every pixel a grey of its own luminance.
        colorMatrix.setSaturation(0);
        return applyColorMatrix(bitmap, colorMatrix);
    }

    public static Bitmap toSepia(Bitmap bitmap) {
        // The rows give red, green and blue as weighted sums of the input channels, and results
        // clip at 255: white gives red 0.393 + 0.769 + 0.189 = 1.351, and 1.351 × 255 = 344, which
        // is clipped to 255.
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0
        }));
    }

    /**
     * Faded, warm colors with lifted blacks.
     */
    public static Bitmap toNostalgic(Bitmap bitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.4f);
        // postConcat runs this matrix after the desaturation; the fifth column adds offsets in
        // 0..255 units, so black becomes (40, 30, 20).
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                0.9f, 0, 0, 0, 40,
                0, 0.85f, 0, 0, 30,
                0, 0, 0.7f, 0, 20,
                0, 0, 0, 1, 0
        }));
        return applyColorMatrix(bitmap, colorMatrix);
    }

    /**
     * Brighter, warmer light.
     */
    public static Bitmap toSunshine(Bitmap bitmap) {
        // Mid grey 128 becomes about red 172, green 153 and blue 115.
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{
                1.15f, 0, 0, 0, 25,
                0, 1.08f, 0, 0, 15,
                0, 0, 0.9f, 0, 0,
                0, 0, 0, 1, 0
        }));
    }

    public static Bitmap toNegative(Bitmap bitmap) {
        // Each colour channel becomes 255 minus itself and alpha is unchanged, so (200, 50, 0)
        // becomes (55, 205, 255).
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
        }));
    }

    /**
     * The photo's brightness in shades of color.
     */
    public static Bitmap toColor(Bitmap bitmap, int color) {
        // Each channel becomes a fraction: orange (255, 128, 0) gives r = 1, g ≈ 0.502 and b = 0.
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        // The luminance weights add up to 1, so white maps exactly to the colour and black stays
        // black.
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{
                0.299f * r, 0.587f * r, 0.114f * r, 0, 0,
                0.299f * g, 0.587f * g, 0.114f * g, 0, 0,
                0.299f * b, 0.587f * b, 0.114f * b, 0, 0,
                0, 0, 0, 1, 0
        }));
    }

    /**
     * Sharpens with the 3 x 3 kernel 0 -1 0 / -1 5 -1 / 0 -1 0; edge pixels use their nearest
     * neighbours.
     */
    public static Bitmap toSharpen(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] output = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Clamping the neighbour rows makes the top row use itself as its upper neighbour, and
            // the bottom row likewise.
            int up = Math.max(y - 1, 0) * width;
            int down = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                int center = pixels[y * width + x];
                int[] neighbours = {pixels[up + x], pixels[down + x], pixels[y * width + left], pixels[y * width + right]};
                // Weight 5 for the centre minus the four neighbours: a flat area of 100 stays 100
                // (500 − 400), while a 120 among 100s becomes 200 (600 − 400).
                int r = 5 * Color.red(center);
                int g = 5 * Color.green(center);
                int b = 5 * Color.blue(center);
                for (int neighbour : neighbours) {
                    r -= Color.red(neighbour);
                    g -= Color.green(neighbour);
                    b -= Color.blue(neighbour);
                }
                // The sum can run from −1020 to 1275, so each channel is clamped; alpha is copied
                // from the centre.
                output[y * width + x] = Color.argb(Color.alpha(center), clamp(r), clamp(g), clamp(b));
            }
        }
        return Bitmap.createBitmap(output, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap toBlur(Context context, Bitmap bitmap) {
        return toBlur(context, bitmap, BLUR_RADIUS);
    }

    /**
     * Two passes of a box blur of the given radius in pixels, across and then down, which is
     * close to a Gaussian blur.
     */
    public static Bitmap toBlur(Context context, Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[width * height];
        // Each pass blurs the rows into buffer and then the columns back into pixels, so after
        // both passes the result is in pixels.
        for (int pass = 0; pass < 2; pass++) {
            // Rows: height lines of width pixels each, step 1 along a row and width between rows.
            // The call below swaps these for the columns.
            boxBlur(pixels, buffer, height, width, radius, 1, width);
            boxBlur(buffer, pixels, width, height, radius, width, 1);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blurs lines of length pixels along step, lines apart by lineStep, from source into target.
     */
    private static void boxBlur(int[] source, int[] target, int lines, int length, int radius, int step, int lineStep) {
        // The window counts 2r + 1 pixels, so the default radius of 25 gives 51.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // The sum is seeded for the first pixel and indices are clamped, so the edge pixel
            // repeats: with radius 2 the indices −2..2 read 0, 0, 0, 1, 2.
            for (int i = -radius; i <= radius; i++) {
                int pixel = source[start + clampIndex(i, length) * step];
                a += Color.alpha(pixel);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
            }
            for (int i = 0; i < length; i++) {
                // The average is written first, then the window slides: pixel i − radius leaves
                // and i + radius + 1 enters. Integer division truncates, and alpha is averaged
                // along with the colours.
                target[start + i * step] = Color.argb(a / window, r / window, g / window, b / window);
                int out = source[start + clampIndex(i - radius, length) * step];
                int in = source[start + clampIndex(i + radius + 1, length) * step];
                a += Color.alpha(in) - Color.alpha(out);
                r += Color.red(in) - Color.red(out);
                g += Color.green(in) - Color.green(out);
                b += Color.blue(in) - Color.blue(out);
            }
        }
    }

    private static int clampIndex(int index, int length) {
        // Keeps a window index within 0..length − 1.
        return Math.max(0, Math.min(index, length - 1));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(value, 255));
    }

    private static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix colorMatrix) {
        // The output is a new ARGB_8888 bitmap of the same size, drawn at (0, 0) so it lines up
        // with the source.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
