/*
 * Looks up colour resources on every API level and picks the status bar colour from the app's
 * current light or dark mode.
 */
package com.valdelix.util;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.valdelix.R;
import com.valdelix.controller.AppController;

public class ColorUtils {

    public static int getColor(Context context, int colorResId) {
        // ContextCompat resolves the colour on old and new API levels alike.
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * The status bar takes the header color of the current mode.
     */
    public static int getStatusBarColor(Activity activity) {
        return getColor(activity, AppController.isLightMode(activity) ? R.color.cream : R.color.cream_dark);
    }
}
