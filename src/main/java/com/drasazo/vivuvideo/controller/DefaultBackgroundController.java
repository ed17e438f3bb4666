/*
 * Keeps the default background settings in preferences: a type chosen from the SettingsConstants
 * values, a resource position and a file path. The type decides which of the other two stored
 * values applies; the getters only supply defaults and never check that the type and value agree.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.valdelix.controller.DataController;

public class DefaultBackgroundController {
    public static int getDefaultBackgroundType(Context context) {
        // With nothing stored, the type is DEFAULT_BACKGROUND_TYPE_RESOURCE, so the resource
        // position below is used.
        return DataController.getData(context, SettingsConstants.DEFAULT_BACKGROUND_TYPE, SettingsConstants.DEFAULT_BACKGROUND_TYPE_RESOURCE);
    }

    public static void setDefaultBackgroundType(Context context, int defaultBackgroundType) {
        DataController.setData(context, SettingsConstants.DEFAULT_BACKGROUND_TYPE, defaultBackgroundType);
    }

    public static int getDefaultBackgroundResourceIdPosition(Context context) {
        // The position defaults to 12 when nothing has been saved under the key string.
        return DataController.getData(context, SettingsConstants.DEFAULT_BACKGROUND_RESOURCE_ID_POSITION, 12);
    }

    public static void setDefaultBackgroundResourceIdPosition(Context context, int resourceIdPosition) {
        DataController.setData(context, SettingsConstants.DEFAULT_BACKGROUND_RESOURCE_ID_POSITION, resourceIdPosition);
    }

    public static String getDefaultBackgroundFilePath(Context context) {
        // Returns the empty string until a path has been saved.
        return DataController.getData(context, SettingsConstants.DEFAULT_BACKGROUND_FILE_PATH, "");
    }

    public static void setDefaultBackgroundFilePath(Context context, String defaultBackgroundFilePath) {
        DataController.setData(context, SettingsConstants.DEFAULT_BACKGROUND_FILE_PATH, defaultBackgroundFilePath);
    }
}
