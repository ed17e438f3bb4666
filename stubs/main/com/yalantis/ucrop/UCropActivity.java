// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop, not served here). It has no crop screen:
// on start it crops the input image around its centre to the requested aspect ratio (the whole
// image when none is set), upright per its EXIF orientation, scales it down to fit the maximum
// result size, writes it to the output Uri and returns to the starting activity as uCrop does:
// RESULT_OK with the output Uri, or UCrop.RESULT_ERROR with the error. The options' colours tint
// uCrop's screen; with no screen here they are carried in the intent only.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            int[] size = crop(inputUri, outputUri,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri)
                    .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[0] / (float) size[1])
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /**
     * Returns the width and height written. Sizes are worked out on the upright image; the decode
     * is subsampled by a power of two that still leaves the crop at least the output size.
     */
    private int[] crop(Uri inputUri, Uri outputUri, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        if (inputUri == null || outputUri == null) {
            throw new IllegalArgumentException("Input or output Uri is missing");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(inputUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Cannot decode image " + inputUri);
        }
        int rotation = getRotation(inputUri);
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? bounds.outHeight : bounds.outWidth;
        int height = swap ? bounds.outWidth : bounds.outHeight;

        int[] cropSize = getCropSize(width, height, ratioX, ratioY);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) cropSize[0], maxHeight / (float) cropSize[1]));
        }
        int outWidth = Math.max(1, Math.round(cropSize[0] * scale));
        int outHeight = Math.max(1, Math.round(cropSize[1] * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropSize[0] / (options.inSampleSize * 2) >= outWidth && cropSize[1] / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = openInput(inputUri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image " + inputUri);
        }
        Bitmap upright = decoded;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            upright = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }
        int[] sampledCrop = getCropSize(upright.getWidth(), upright.getHeight(), ratioX, ratioY);
        Bitmap cropped = Bitmap.createBitmap(upright, (upright.getWidth() - sampledCrop[0]) / 2,
                (upright.getHeight() - sampledCrop[1]) / 2, sampledCrop[0], sampledCrop[1]);
        Bitmap result = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);

        String path = outputUri.getPath() == null ? "" : outputUri.getPath().toLowerCase();
        Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = openOutput(outputUri)) {
            if (!result.compress(format, 90, out)) {
                throw new IOException("Cannot write image " + outputUri);
            }
        }
        return new int[]{outWidth, outHeight};
    }

    /** The largest centred part of width x height with the ratio x:y; all of it when no ratio is set. */
    private static int[] getCropSize(int width, int height, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new int[]{width, height};
        }
        float ratio = ratioX / ratioY;
        if (width / (float) height > ratio) {
            return new int[]{Math.max(1, Math.min(width, Math.round(height * ratio))), height};
        }
        return new int[]{width, Math.max(1, Math.min(height, Math.round(width / ratio)))};
    }

    private int getRotation(Uri uri) {
        try (InputStream in = openInput(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            // no readable EXIF data: the image is taken as it is stored
        }
        return 0;
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            // the callers create the output folder on another thread without waiting for it
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }
}
