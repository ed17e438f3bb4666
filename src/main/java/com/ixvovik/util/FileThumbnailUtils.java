/*
 * Builds paths under the app cache directory from FileUtils.getCacheDirectory, inside a hidden
 * .thumbnails folder with .apk, .audios, .images and .videos subfolders. The getFile methods join
 * one of those folders with the given name without touching the disk. getThumbnailLocationVideo
 * returns the video folder path with a trailing separator, so a file name can be appended to it
 * directly.
 */
package com.ixvovik.util;

import android.content.Context;

import com.valdelix.util.FileUtils;

import java.io.File;

public class FileThumbnailUtils {

    public static File getFileAPK(Context context, String fileName) {
        return new File(FileUtils.getCacheDirectory(context).getPath() + File.separator + ".thumbnails" + File.separator + ".apk" + File.separator + fileName);
    }

    public static File getFileAudio(Context context, String fileName) {
        return new File(FileUtils.getCacheDirectory(context).getPath() + File.separator + ".thumbnails" + File.separator + ".audios" + File.separator + fileName);
    }

    public static File getFileImage(Context context, String fileName) {
        return new File(FileUtils.getCacheDirectory(context).getPath() + File.separator + ".thumbnails" + File.separator + ".images" + File.separator + fileName);
    }

    public static File getFileVideo(Context context, String fileName) {
        return new File(FileUtils.getCacheDirectory(context).getPath() + File.separator + ".thumbnails" + File.separator + ".videos" + File.separator + fileName);
    }

    public static String getThumbnailLocationVideo(Context context) {
        return FileUtils.getCacheDirectory(context).getPath() + File.separator + ".thumbnails" + File.separator + ".videos" + File.separator;
    }

}
