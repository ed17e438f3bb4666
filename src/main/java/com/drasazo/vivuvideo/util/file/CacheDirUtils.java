/*
 * Builds paths inside the app's external cache directory, with hidden subfolders .music, .photo
 * and .video for each media kind. Each method recomputes the base from getCacheLocation on every
 * call, so nothing is cached between calls. The copy and multi-name variants ask
 * FileHelper.createFile for a file in the matching subfolder with a given extension, while the
 * crop and no-sound paths are fixed names.
 */
package com.drasazo.vivuvideo.util.file;

import android.content.Context;

import com.valdelix.helper.FileHelper;
import com.valdelix.util.FileUtils;

import java.io.File;

public class CacheDirUtils {

    /**
     * Context.getExternalCacheDir returns null when shared storage is unavailable, and getPath
     * then throws NullPointerException.
     */
    public static String getCacheLocation(Context context) {
        String folder = context.getExternalCacheDir().getPath();

        return folder;
    }

    /**
     * replaceAll treats the root directory plus separator as a regular expression and removes
     * every match, leaving a path relative to that root.
     */
    private static String getCacheFolder(Context context) {
        return getCacheLocation(context).replaceAll(FileUtils.getRootDirectory() + File.separator, "");
    }

    public static String getPathMusicParent(Context context) {
        return getCacheLocation(context) + File.separator + ".music";
    }

    /**
     * Only the source file's extension is used; its name is not carried over.
     */
    public static String getPathMusicCopy(Context context, File file) {
        String ext = FileUtils.getFileExtension(file);
        String name = FileHelper.createFile(context, getPathMusicParent(context), ext).getPath();

        return name;
    }

    public static String getPathMusicMultiName(Context context) {
        String name = FileHelper.createFile(context, getPathMusicParent(context), "mp3").getPath();

        return name;
    }



    public static String getPathPhotoParent(Context context) {
        return getCacheLocation(context) + File.separator + ".photo";
    }

    public static String getCacheFolderPhoto(Context context) {
        return getCacheFolder(context) + File.separator + ".photo";
    }

    public static String getPathPhotoMultiName(Context context) {
        String name = FileHelper.createFile(context, getPathPhotoParent(context), "jpg").getPath();

        return name;
    }

    /**
     * Every call returns the same path, so all callers share one crop file.
     */
    public static String getPathBackgroundCrop(Context context) {
        String name = getPathPhotoParent(context) + File.separator + "crop.jpg";

        return name;
    }


    public static String getPathVideoParent(Context context) {
        return getCacheLocation(context) + File.separator + ".video";
    }

    public static String getPathVideoCopy(Context context, File file) {
        String ext = FileUtils.getFileExtension(file);
        String name = FileHelper.createFile(context, getPathVideoParent(context), ext).getPath();

        return name;
    }
    public static String getPathVideoMultiName(Context context) {
        String name = FileHelper.createFile(context, getPathVideoParent(context), "mp4").getPath();

        return name;
    }

    public static String getPathVideoNoSound(Context context) {
        String name = getPathVideoParent(context) + File.separator + "noSound.mp4";

        return name;
    }
}
