/*
 * Builds the storage paths the app uses under its external files directory: dot-prefixed picture
 * folders, and music, photo and video subfolders of a cache directory. Methods with Folder in the
 * name strip the FileUtils.getRootDirectory() prefix and a separator, so the result is relative to
 * that root when the path starts with it. Methods with Path in the name keep the path absolute.
 * The Copy and MultiName methods delegate to FileHelper.createFile in the matching parent; the
 * others only concatenate strings.
 */
package com.drasazo.vivuvideo.util.file;

import android.content.Context;
import android.os.Environment;

import com.valdelix.helper.FileHelper;
import com.valdelix.util.FileUtils;

import java.io.File;

public class FileDirUtils {

    public static String getFolderBackground(Context context) {
        String folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                File.separator +
                ".background";
        folder = folder.replaceAll(FileUtils.getRootDirectory() + File.separator, "");
        return folder;
    }

    public static String getFolderJaltaNo(Context context) {
        String folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                File.separator +
                ".jaltaNo";
        folder = folder.replaceAll(FileUtils.getRootDirectory() + File.separator, "");
        return folder;
    }

    /**
     * Absolute cache root behind every Path method; getCacheFolder is its root-relative form.
     */
    private static String getCacheLocation(Context context) {
        return context.getExternalFilesDir(null).getPath() + File.separator + "cache";
    }

    private static String getCacheFolder(Context context) {
        return getCacheLocation(context).replaceAll(FileUtils.getRootDirectory() + File.separator, "");
    }

    public static String getCachePathMusicParent(Context context) {
        return getCacheLocation(context) +
                File.separator +
                "music";
    }

    /**
     * Passes the extension of documentFile, so the cached copy keeps the type of its source.
     */
    public static String getCachePathMusicCopy(Context context, File documentFile) {
        String parentPath = getCachePathMusicParent(context);
        File file = FileHelper.createFile(context, parentPath, FileUtils.getFileExtension(documentFile));
        return file.getPath();
    }

    /**
     * Same as the copy variant, but with a fixed mp3 extension.
     */
    public static String getCachePathMusicMultiName(Context context) {
        String parentPath = getCachePathMusicParent(context);
        File file = FileHelper.createFile(context, parentPath, "mp3");
        return file.getPath();
    }

    public static String getCachePathPhotoParent(Context context) {
        return getCacheLocation(context) +
                File.separator +
                "photo";
    }

    /**
     * Root-relative counterpart of getCachePathPhotoParent.
     */
    public static String getCacheFolderPhoto(Context context) {
        return getCacheFolder(context) +
                File.separator +
                "photo";
    }

    public static String getCachePathPhotoMultiName(Context context) {
        String parentPath = getCachePathPhotoParent(context);
        File file = FileHelper.createFile(context, parentPath, "jpg");
        return file.getPath();
    }

    /**
     * A fixed name, so each call for a context returns the same path, unlike the MultiName
     * methods, which go through FileHelper.createFile.
     */
    public static String getCachePathBackgroundCrop(Context context) {
        return getCachePathPhotoParent(context) +
                File.separator +
                "crop.jpg";
    }

    public static String getCachePathVideoParent(Context context) {
        return getCacheLocation(context) +
                File.separator +
                "video";
    }

    public static String getCachePathVideoCopy(Context context, File documentFile) {
        String parentPath = getCachePathVideoParent(context);
        File file = FileHelper.createFile(context, parentPath, FileUtils.getFileExtension(documentFile));
        return file.getPath();
    }

    public static String getCachePathVideoMultiName(Context context) {
        String parentPath = getCachePathVideoParent(context);
        File file = FileHelper.createFile(context, parentPath, "mp4");
        return file.getPath();
    }

    public static String getCachePathVideoNoSound(Context context) {
        return getCachePathVideoParent(context) +
                File.separator +
                "noSound.mp4";
    }
}
