package com.valdelix.controller;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where exported videos go and how their names are formed. The saved location defaults to the
 * app's folder in the shared Movies directory, the name format to "yyyyMMdd_kkmmss".
 */
public class FileController {

    private static final String SAVED_LOCATION = "SAVED_LOCATION";
    private static final String FILE_NAME_FORMAT = "FILE_NAME_FORMAT";
    private static final String APP_FOLDER = "VivuVideo";

    public static String getSavedLocation(Context context) {
        String defaultLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + APP_FOLDER;
        return DataController.getData(context, SAVED_LOCATION, defaultLocation);
    }

    public static void updateSavedLocation(Context context, String savedLocation) {
        DataController.setData(context, SAVED_LOCATION, savedLocation);
    }

    /**
     * A SimpleDateFormat pattern.
     */
    public static String getFileNameFormat(Context context) {
        return DataController.getData(context, FILE_NAME_FORMAT, "yyyyMMdd_kkmmss");
    }

    public static void setFileNameFormat(Context context, String fileNameFormat) {
        DataController.setData(context, FILE_NAME_FORMAT, fileNameFormat);
    }
}
