package com.valdelix.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * English puts the month first and other languages put the day first, as FileUtils does.
     */
    public static String getDate(Context context, long timeMillis) {
        SimpleDateFormat dateFormat;
        if (LanguageUtils.isEnglish(context)) {
            dateFormat = new SimpleDateFormat("MMM dd yyyy");
        } else {
            dateFormat = new SimpleDateFormat("dd MMM yyyy");
        }
        return dateFormat.format(new Date(timeMillis));
    }
}
