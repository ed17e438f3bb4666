/*
 * Stores how the default JaltaNo image is chosen: a type drawn from the three
 * DEFAULT_CENTER_PHOTO_TYPE values, and a file path. The path is presumably relevant only when the
 * type is the file-path value, but neither accessor enforces that pairing.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.valdelix.controller.DataController;

public class JaltaNoController {
    public static int getDefaultJaltaNoType(Context context) {
        // When nothing is stored, the type is DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO, which is 1.
        return DataController.getData(context, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE_VIVU_VIDEO);
    }

    public static void setDefaultJaltaNoType(Context context, int type) {
        DataController.setData(context, SettingsConstants.DEFAULT_CENTER_PHOTO_TYPE, type);
    }

    public static String getDefaultJaltaNoFilePath(Context context) {
        // The path is empty until a file path has been saved.
        return DataController.getData(context, SettingsConstants.DEFAULT_CENTER_PHOTO_FILE_PATH, "");
    }

    public static void setDefaultJaltaNoFilePath(Context context, String filePath) {
        DataController.setData(context, SettingsConstants.DEFAULT_CENTER_PHOTO_FILE_PATH, filePath);
    }
}
