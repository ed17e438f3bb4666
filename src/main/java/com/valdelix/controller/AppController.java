package com.valdelix.controller;

import android.content.Context;
import android.graphics.Color;

import com.valdelix.R;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.LanguageUtils;

import java.util.Locale;

/**
 * The app's look and language, kept by DataController. Unset values give the light mode, the blue
 * main color and the device language when the app supports it (else English).
 */
public class AppController {

    private static final String LIGHT_MODE = "APP_LIGHT_MODE";
    private static final String MAIN_COLOR = "APP_MAIN_COLOR";
    private static final String LANGUAGE_ID = "APP_LANGUAGE_ID";

    public static boolean isLightMode(Context context) {
        return DataController.getData(context, LIGHT_MODE, true);
    }

    public static boolean isLightTheme(Context context) {
        return isLightMode(context);
    }

    public static int getAppMainColor(Context context) {
        return DataController.getData(context, MAIN_COLOR, ColorUtils.getColor(context, R.color.blue));
    }

    public static int getAppBackgroundColor(Context context) {
        return isLightMode(context) ? Color.WHITE : ColorUtils.getColor(context, R.color.dark);
    }

    /**
     * Ads are loaded only while nothing is purchased.
     */
    public static boolean enableShowAds(Context context) {
        return !SubscriptionController.isPurchased(context);
    }

    public static String getAppLanguageId(Context context) {
        String deviceLanguage = Locale.getDefault().getLanguage();
        return DataController.getData(context, LANGUAGE_ID, LanguageUtils.isLanguageSupported(deviceLanguage) ? deviceLanguage : "en");
    }
}
