/*
 * Records two timestamps in epoch milliseconds, each one only once. Each setter checks the stored
 * value and writes the current time only while it is still the default of 0, so later calls keep
 * the first recorded time.
 */
package com.drasazo.vivuvideo.controller;

import android.content.Context;

import com.valdelix.controller.DataController;

public class TimeController {

    public static void setFirstOpenAppTime(Context context) {
        // The write happens only while the stored value is 0; for example, a first call at time T
        // stores T, and any later call leaves T in place.
        if (getFirstOpenAppTime(context) == 0) {
            DataController.setData(context, "FIRST_OPEN_APP_TIME", System.currentTimeMillis());
        }
    }

    public static long getFirstOpenAppTime(Context context) {
        // A result of 0 means that setFirstOpenAppTime has never been called.
        return DataController.getData(context, "FIRST_OPEN_APP_TIME", 0L);
    }

    public static void setSaleOff50StartTime(Context context) {
        if (getSaleOff50StartTime(context) == 0) {
            DataController.setData(context, "SALE_OFF_50_START_TIME", System.currentTimeMillis());
        }
    }

    public static long getSaleOff50StartTime(Context context) {
        // As with the first-open time, a result of 0 means that no start time has been recorded
        // yet.
        return DataController.getData(context, "SALE_OFF_50_START_TIME", 0L);
    }
}
