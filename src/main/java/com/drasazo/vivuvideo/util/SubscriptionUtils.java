package com.drasazo.vivuvideo.util;

import android.content.Context;

import com.drasazo.vivuvideo.controller.TimeController;
import com.valdelix.subscription.controller.SubscriptionController;

import java.util.Calendar;
import java.util.Date;

public class SubscriptionUtils {
    /**
     * Users with a lifetime or yearly purchase never get this sale.
     */
    public static boolean isSale50(Context context) {
        if (!SubscriptionController.isPurchasedLifetime(context) && !SubscriptionController.isPurchasedYearly(context)) {

            // The sale becomes available one day after the app was first opened
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(TimeController.getFirstOpenAppTime(context)));
            // Adds one calendar day in the local time zone, so across a daylight-saving change the
            // gap is 23 or 25 hours.
            c.add(Calendar.DATE, 1);
            Date date = c.getTime();

            Date currentDate = new Date(System.currentTimeMillis());
            if (currentDate.after(date)) {
                TimeController.setSaleOff50StartTime(context);
                // Read again: the start is stamped after the first reading, which may be a millisecond earlier.
                currentDate = new Date(System.currentTimeMillis());

                // The sale lasts 30 minutes from its start time
                Date startDate = new Date(TimeController.getSaleOff50StartTime(context) - 1);
                Date endDate = new Date(TimeController.getSaleOff50StartTime(context) + 1000 * 1800);

                return currentDate.after(startDate) && currentDate.before(endDate);
            }
        }
        return false;
    }
}
