/*
 * Keeps three premium flags through DataController under fixed keys, each with a timestamp stored
 * under the same key plus "_TIME". isPurchased is true when any of the three flags is set. Each
 * setter goes through setPurchased, which records the flag and stamps the time only when the flag
 * becomes true.
 */
package com.valdelix.subscription.controller;

import android.content.Context;

import com.valdelix.controller.DataController;

/**
 * The premium state recorded by the billing flow. Nothing is purchased until the flow sets it.
 * Setting a product purchased also stores the time, which the paywall shows.
 */
public class SubscriptionController {

    private static final String PURCHASED_MONTHLY = "PURCHASED_MONTHLY";
    private static final String PURCHASED_YEARLY = "PURCHASED_YEARLY";
    private static final String PURCHASED_LIFETIME = "PURCHASED_LIFETIME";

    public static boolean isPurchased(Context context) {
        return isPurchasedMonthly(context) || isPurchasedYearly(context) || isPurchasedLifetime(context);
    }

    public static boolean isPurchasedMonthly(Context context) {
        // Returns false until the flag has been stored.
        return DataController.getData(context, PURCHASED_MONTHLY, false);
    }

    public static boolean isPurchasedYearly(Context context) {
        return DataController.getData(context, PURCHASED_YEARLY, false);
    }

    public static boolean isPurchasedLifetime(Context context) {
        return DataController.getData(context, PURCHASED_LIFETIME, false);
    }

    public static void setPurchasedMonthly(Context context, boolean isPurchased) {
        setPurchased(context, PURCHASED_MONTHLY, isPurchased);
    }

    public static void setPurchasedYearly(Context context, boolean isPurchased) {
        setPurchased(context, PURCHASED_YEARLY, isPurchased);
    }

    public static void setPurchasedLifetime(Context context, boolean isPurchased) {
        setPurchased(context, PURCHASED_LIFETIME, isPurchased);
    }

    public static long getPurchasedMonthlyTime(Context context) {
        // Returns 0 if this product was never set purchased.
        return DataController.getData(context, PURCHASED_MONTHLY + "_TIME", 0L);
    }

    public static long getPurchasedYearlyTime(Context context) {
        return DataController.getData(context, PURCHASED_YEARLY + "_TIME", 0L);
    }

    public static long getPurchasedLifetimeTime(Context context) {
        return DataController.getData(context, PURCHASED_LIFETIME + "_TIME", 0L);
    }

    private static void setPurchased(Context context, String key, boolean isPurchased) {
        DataController.setData(context, key, isPurchased);
        // Setting false keeps the old timestamp, so a time can be non-zero while its flag is
        // false.
        if (isPurchased) {
            // The time is stored in milliseconds since the epoch.
            DataController.setData(context, key + "_TIME", System.currentTimeMillis());
        }
    }
}
