/*
 * Writes error-level messages to Logcat, all under one fixed tag.
 */
package com.valdelix.helper;

import android.util.Log;

public class LogHelper {

    private static final String TAG = "LogHelper";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
