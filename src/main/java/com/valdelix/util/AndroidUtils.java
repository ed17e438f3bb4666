package com.valdelix.util;

import android.os.Build;

public class AndroidUtils {

    /**
     * True from Android 11 (API 30), where apps write to shared storage only in its standard
     * folders.
     */
    public static boolean isAndroid30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
