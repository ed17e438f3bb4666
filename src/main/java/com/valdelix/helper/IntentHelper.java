/*
 * Starts the system wireless-settings screen as a new activity on top of the calling one.
 */
package com.valdelix.helper;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class IntentHelper {

    public static void openInternetSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
