/*
 * Reads the screen's pixel width and height and the status bar height from display metrics and
 * platform dimension resources.
 */
package com.valdelix.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Resource display metrics follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Height of the system status bar, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's dimension by name; an identifier of 0 means it was not found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The dimension is converted to a whole number of pixels.
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
