package com.drasazo.vivuvideo.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;

import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.drasazo.vivuvideo.controller.DefaultBackgroundController;
import com.drasazo.vivuvideo.controller.JaltaNoController;
import com.drasazo.vivuvideo.list.ListBackground;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.pelvitec.videorecorder.R;
import com.valdelix.subscription.controller.SubscriptionController;

import java.io.File;

/**
 * The app's own bitmap work: the default background, the song's cover and the shape cuts of the
 * center photo. General bitmap helpers are in com.valdelix.util.BitmapUtils.
 */
public class BitmapUtils {

    /**
     * The photo chosen as default background in the settings, or the chosen bundled image when no
     * photo is chosen or its file is gone.
     */
    public static Bitmap getDefaultBackground(Activity activity) {
        if (DefaultBackgroundController.getDefaultBackgroundType(activity) == SettingsConstants.DEFAULT_BACKGROUND_TYPE_FILE_PATH) {
            String filePath = DefaultBackgroundController.getDefaultBackgroundFilePath(activity);
            if (!filePath.isEmpty() && new File(filePath).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        int position = DefaultBackgroundController.getDefaultBackgroundResourceIdPosition(activity);
        return com.valdelix.util.BitmapUtils.decodeResource(activity, new ListBackground().get().get(position));
    }

    /**
     * The cover embedded in the current song (VivuVariable.audioPath); else the default centre
     * photo chosen in the settings: the saved file (type 3, while it exists) or the bundled photo
     * (type 1); else defaultBitmap.
     */
    public static Bitmap getAudioImage(Activity activity, Bitmap defaultBitmap) {
        Bitmap cover = getEmbeddedPicture(VivuVariable.audioPath);
        if (cover != null) {
            return cover;
        }
        int type = JaltaNoController.getDefaultJaltaNoType(activity);
        String filePath = JaltaNoController.getDefaultJaltaNoFilePath(activity);
        if (type == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_FILE_PATH && !filePath.isEmpty() && new File(filePath).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                return bitmap;
            }
        }
        if (type == SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO) {
            return com.valdelix.util.BitmapUtils.decodeResource(activity,
                    SubscriptionController.isPurchased(activity) ? R.drawable.center_photo_vivu_music : R.drawable.center_photo_vivu_video);
        }
        return defaultBitmap;
    }

    /**
     * The cover embedded in the audio file at path, else the default background.
     */
    public static Bitmap getAudioImage(Activity activity, String path) {
        Bitmap cover = getEmbeddedPicture(path);
        return cover != null ? cover : getDefaultBackground(activity);
    }

    /**
     * The bitmap cut to an upside-down triangle (the triangle "M1,21H23L12,2" mirrored).
     */
    public static Bitmap getTriangleBitmap(Bitmap bitmap) {
        return getCroppedBitmap(bitmap, resizePath(PathParser.createPathFromPathData("M1,3H23L12,22"), bitmap.getWidth(), bitmap.getHeight()));
    }

    /**
     * Keeps the bitmap only inside path (in the bitmap's coordinates); outside is transparent.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, Path path) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * path scaled to fit width x height, keeping its aspect ratio and centered.
     */
    public static Path resizePath(Path path, int width, int height) {
        Path resizedPath = new Path(path);
        RectF bounds = new RectF();
        resizedPath.computeBounds(bounds, true);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        resizedPath.transform(matrix);
        return resizedPath;
    }

    /**
     * Every visible pixel painted in color; the alpha (the shape) is kept.
     */
    public static Bitmap changeBitmapColor(Bitmap bitmap, int color) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private static Bitmap getEmbeddedPicture(String path) {
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                return BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
