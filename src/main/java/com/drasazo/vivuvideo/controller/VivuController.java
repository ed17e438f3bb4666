/*
 * Stores general app settings in preferences: the maximum video length, the path of the most
 * recent export and an auto-play flag. The export path can be read only as a File, through the
 * private getter. Auto-play changes only by toggling.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.valdelix.controller.DataController;

import java.io.File;

public class VivuController {

    public static int getMaxVideoLength(Context context) {
        // The maximum length defaults to 30 when nothing has been stored.
        return DataController.getData(context, SettingsConstants.MAX_VIDEO_LENGTH, 30);
    }

    public static void setMaxVideoLength(Context context, int maxVideoLength) {
        DataController.setData(context, SettingsConstants.MAX_VIDEO_LENGTH, maxVideoLength);
    }

    private static String getRecentExportFilePath(Context context) {
        return DataController.getData(context, SettingsConstants.RECENT_EXPORT_FILE_PATH, "");

    }

    /**
     * This always returns a non-null File, even when no path has been saved and the path is the
     * empty default. Callers must check that the file exists before they use it.
     */
    public static File getRecentExportFile(Context context) {
        String recentExportFilePath = getRecentExportFilePath(context);
        File recentExportFile = new File(recentExportFilePath);
        return recentExportFile;
    }

    public static void setRecentExportFilePath(Context context, String recentExportFilePath) {
        DataController.setData(context, SettingsConstants.RECENT_EXPORT_FILE_PATH, recentExportFilePath);
    }

    public static boolean isAutoPlay(Context context) {
        // Auto-play defaults to on.
        return DataController.getData(context, SettingsConstants.AUTO_PLAY, true);
    }

    public static void setAutoPlay(Context context) {
        // This toggles the flag, so the first call on a fresh install stores false.
        DataController.setData(context, SettingsConstants.AUTO_PLAY, !isAutoPlay(context));
    }


}
