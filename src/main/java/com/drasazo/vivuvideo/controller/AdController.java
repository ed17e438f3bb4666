/*
 * Stores two flags in preferences through DataController, one for the cliplizer and one for
 * onboarding. Each flag has an overload pair: the one-argument form reads the flag, defaulting to
 * true, and the two-argument form writes it.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.drasazo.vivuvideo.constant.AdConstants;
import com.valdelix.controller.DataController;

public class AdController {
    /**
     * Reads with a default of true, so the flag is on until something stores false.
     */
    public static boolean showCliplizer(Context context) {
        return DataController.getData(context, AdConstants.SHOW_CLIPLIZER, true);
    }

    /**
     * Overwrites the stored flag with the given value; unlike the GestureController setters, it
     * does not toggle.
     */
    public static void showCliplizer(Context context, boolean status) {
        DataController.setData(context, AdConstants.SHOW_CLIPLIZER, status);
    }

    /**
     * Whether the onboarding pager is still to be shown; true until it has been closed once.
     */
    public static boolean showOnboarding(Context context) {
        return DataController.getData(context, AdConstants.SHOW_ONBOARDING, true);
    }

    public static void showOnboarding(Context context, boolean status) {
        DataController.setData(context, AdConstants.SHOW_ONBOARDING, status);
    }
}
