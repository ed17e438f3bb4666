/*
 * Tests text for blankness and builds localized strings from resources: minute and second counts
 * and the video-export notification permission message.
 */
package com.valdelix.util;

import android.content.Context;
import android.widget.TextView;

import com.valdelix.R;

public class StringUtils {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isStringNull(String text) {
        // trim strips spaces and control characters from both ends, so text made only of spaces or
        // newlines counts as null.
        return text == null || text.trim().isEmpty();
    }

    /**
     * Covers EditText too.
     */
    public static boolean isStringNull(TextView textView) {
        return isStringNull(textView.getText().toString());
    }

    public static String getMinFormat(Context context, int minutes) {
        // minutes fills the format argument of format_minutes.
        return context.getString(R.string.format_minutes, minutes);
    }

    public static String getSecFormat(Context context, int seconds) {
        return context.getString(R.string.format_seconds, seconds);
    }

    public static String getPermissionInfoNotificationExportVideo(Context context) {
        return context.getString(R.string.permission_info_notification_export_video);
    }
}
