/*
 * Static helpers that build bitmaps by scaling, square and circle cropping, flipping, colour
 * filtering and centred overlay, and that decode bitmaps from resources, image files or an
 * ImageView. The aspect-ratio scaler feeds the exact resizer, and the circle crop starts from the
 * square crop. The file decoder works in three steps: it samples the image down, scales it to the
 * final width, then rotates or mirrors it by its EXIF tag. decodeResource sends drawables that are
 * not bitmap files through a private helper that paints them onto a fresh ARGB_8888 canvas. The
 * class keeps no state.
 */
package com.valdelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;

/**
 * Bitmap helpers. Every method returns a new bitmap and leaves its argument as it was.
 */
public class BitmapUtils {

    /**
     * Stretches to exactly width by height, so the aspect ratio is not kept; the true flag turns
     * on filtering for smoother scaling.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales to width and keeps the aspect ratio.
     */
    public static Bitmap scaleBitmapKeepAspectRatio(Bitmap bitmap, int width) {
        // The float cast stops integer division from truncating early, and the floor of 1 keeps a
        // very wide image from getting a height of 0. Example: 4000 x 3000 scaled to width 1080
        // gives 3000 * 1080 / 4000 = 810.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return resizeBitmap(bitmap, width, height);
    }

    /**
     * The centered square of the bitmap, as wide as its shorter side.
     */
    public static Bitmap createBitmapSquare(Bitmap bitmap) {
        // The shorter side sets the square, and the offsets centre it on the longer side. Example:
        // 1920 x 1080 gives size 1080 at x (1920 - 1080) / 2 = 420, y 0. An odd remainder rounds
        // the offset down.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * The centered square cut to a circle; outside the circle is transparent.
     */
    public static Bitmap createBitmapCircle(Bitmap bitmap) {
        Bitmap square = createBitmapSquare(bitmap);
        int size = square.getWidth();
        // ARGB_8888 has an alpha channel, so the corners outside the circle can stay transparent.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is drawn first and acts as the mask for the next draw.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha. Swapping this
        // draw with the circle draw would leave the square uncut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        return output;
    }

    /**
     * Decodes a bundled image. A drawable that is not a bitmap file (a vector or shape) is drawn
     * at its intrinsic size.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        // BitmapFactory returns null for resources it cannot decode as images, such as vector or
        // shape XML, which sends them to the fallback below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        // A drawable with no intrinsic size reports -1; drawableToBitmap raises such sides to 1
        // pixel.
        return drawable == null ? null : drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Decodes the photo at path at most maxWidth wide and turns it upright as its EXIF
     * orientation says. Null when the file is not an image.
     */
    public static Bitmap createBitmapRightOrientation(String path, int maxWidth) {
        // With inJustDecodeBounds the first pass reads only the dimensions and allocates no
        // pixels. A file that cannot be read as an image leaves a width or height that is not
        // positive.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        if (bitmap.getWidth() > maxWidth) {
            bitmap = scaleBitmapKeepAspectRatio(bitmap, maxWidth);
        }

        // NORMAL is the fallback, so a missing tag or an unreadable file returns the bitmap
        // unrotated.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        // post operations apply after the earlier ones, so TRANSPOSE rotates 90 degrees and then
        // mirrors left to right, and TRANSVERSE does the same with 270 degrees.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                // NORMAL, UNDEFINED and any unknown value need no transform.
                return bitmap;
        }
        // createBitmap maps the source bounds through the matrix and moves the result back to the
        // origin. A 90 or 270 degree turn therefore swaps width and height with no translate
        // needed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mirrors left to right when horizontal, else top to bottom.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal) {
        Matrix matrix = new Matrix();
        if (horizontal) {
            // A -1 scale mirrors around the origin; createBitmap shifts the mirrored result back
            // into positive coordinates.
            matrix.preScale(-1, 1);
        } else {
            matrix.preScale(1, -1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * foreground drawn over the middle of a copy of background.
     */
    public static Bitmap overlayBitmapToCenter(Bitmap background, Bitmap foreground) {
        // The output takes the background's size. A larger foreground gets negative offsets and is
        // clipped on every side. Example: a 60 x 40 foreground on a 100 x 100 background lands at
        // (20, 30).
        Bitmap output = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, (background.getWidth() - foreground.getWidth()) / 2f, (background.getHeight() - foreground.getHeight()) / 2f, null);
        return output;
    }

    /**
     * contrast scales each channel (1 keeps it), brightness is added to it (-255..255, 0 keeps
     * it).
     */
    public static Bitmap changeBitmapContrastBrightness(Bitmap bitmap, float contrast, float brightness) {
        // Each colour channel becomes contrast * value + brightness, and the last row keeps alpha
        // unchanged. Results are clamped to 0..255. Example: contrast 1.2 and brightness -20 turn
        // 200 into 220 and 250 into 255.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * The image the view shows; a drawable that is not a bitmap is drawn at the view's size.
     */
    public static Bitmap getBitmapFromImageView(ImageView imageView) {
        // A BitmapDrawable that holds a bitmap gives that bitmap directly; every other drawable is
        // drawn into a new bitmap.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size wins, and the view's size is the fallback. The floor of 1 keeps
        // createBitmap from getting a zero side. With no drawable at all, the result is a blank
        // transparent bitmap.
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Bounds are set to the whole canvas, so the drawable is stretched to fill the requested size.
     */
    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
