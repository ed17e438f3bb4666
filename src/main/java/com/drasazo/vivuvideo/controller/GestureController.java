/*
 * Stores the gesture settings in preferences. The three boolean setters take no value; each one
 * reads the current setting and stores its opposite, so every call flips it. The skip period
 * length is a plain int that is written as given.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.drasazo.vivuvideo.constant.SettingsConstants;
import com.valdelix.controller.DataController;

public class GestureController {
    public static boolean isSingleTap(Context context) {
        // Single tap defaults to off, while double tap and swipe default to on.
        return DataController.getData(context, SettingsConstants.SINGLE_TAP, false);
    }

    public static void setSingleTap(Context context) {
        // This is a toggle: if the stored value is false (or the false default), the call writes
        // true, and a second call writes false again.
        DataController.setData(context, SettingsConstants.SINGLE_TAP, !isSingleTap(context));
    }

    public static boolean isDoubleTap(Context context) {
        return DataController.getData(context, SettingsConstants.DOUBLE_TAP, true);
    }

    public static void setDoubleTap(Context context) {
        DataController.setData(context, SettingsConstants.DOUBLE_TAP, !isDoubleTap(context));
    }

    public static boolean isSwipeEvent(Context context) {
        return DataController.getData(context, SettingsConstants.SWIPE_EVENT, true);
    }

    public static void setSwipeEvent(Context context) {
        DataController.setData(context, SettingsConstants.SWIPE_EVENT, !isSwipeEvent(context));
    }

    public static int getSkipPeriodLength(Context context) {
        // The skip length defaults to 10 when nothing has been stored.
        return DataController.getData(context, SettingsConstants.SKIP_PERIOD_LENGTH, 10);
    }

    public static void setSkipPeriodLength(Context context, int skipPeriodLength) {
        DataController.setData(context, SettingsConstants.SKIP_PERIOD_LENGTH, skipPeriodLength);
    }
}
