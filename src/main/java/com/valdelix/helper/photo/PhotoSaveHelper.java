package com.valdelix.helper.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.valdelix.helper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a new file and returns its path, or null when saving fails. folder is an
 * absolute path, or a path relative to the shared storage root such as "Pictures/VivuVideo/JaltaNo".
 */
public class PhotoSaveHelper {

    public static String savePhotoToFolder(Context context, String folder, Bitmap bitmap) {
        return savePhotoToFolder(context, folder, bitmap, 100);
    }

    public static String savePhotoToFolder(Context context, String folder, Bitmap bitmap, int quality) {
        return savePhoto(context, folder, bitmap, Bitmap.CompressFormat.JPEG, "jpg", quality);
    }

    public static String savePhotoPNGToFolder(Context context, String folder, Bitmap bitmap) {
        return savePhoto(context, folder, bitmap, Bitmap.CompressFormat.PNG, "png", 100);
    }

    private static String savePhoto(Context context, String folder, Bitmap bitmap, Bitmap.CompressFormat format, String extension, int quality) {
        if (bitmap == null) {
            return null;
        }
        File directory = folder.startsWith(File.separator) ? new File(folder) : new File(Environment.getExternalStorageDirectory(), folder);
        File file = FileHelper.createFile(context, directory.getPath(), extension);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(format, quality, outputStream)) {
                return null;
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
