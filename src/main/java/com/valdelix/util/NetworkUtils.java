/*
 * Asks ConnectivityManager whether the device has an active network that is connected.
 */
package com.valdelix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
