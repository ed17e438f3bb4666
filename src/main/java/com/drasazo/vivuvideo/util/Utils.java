package com.drasazo.vivuvideo.util;

import android.content.Context;

public class Utils {

    /**
     * Height of the system navigation bar, 0 when the system does not say.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
