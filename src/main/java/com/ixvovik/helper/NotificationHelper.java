/*
 * Posts and cancels app notifications through the system NotificationManager. showNotification
 * branches on the platform version. On API 26 and later it first makes sure the FLASH_NOTIFICATION
 * channel exists, then builds with the framework builder bound to that channel; on older versions
 * it uses NotificationCompat with no channel. Both branches apply the same content, tap intent,
 * color and auto-cancel, and add sound, vibration and lights only when the matching DataController
 * flags are on. cancelNotification treats id 0 as a request to clear everything.
 */
package com.ixvovik.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixvovik.controller.AppController;
import com.ixvovik.controller.DataController;
import com.ixvovik.util.app.AppUtils;

public class NotificationHelper {
    /**
     * Runs before every post on API 26+; the existence check below means repeat calls add nothing
     * once the channel is registered.
     */
    private static void createNotificationChannel(Context context) {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must equal the channel id passed to Notification.Builder in showNotification, or
            // posts on API 26+ would target a channel that was never created.
            String channelId = "FLASH_NOTIFICATION";
            String channelName = "FLASH_NOTIFICATION";
            String channelDesc = "channelDesc";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDesc);
            // Register the channel with the system only if it is not registered yet
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
    public static void showNotification(Context context, PendingIntent pendingIntent, int notificationId, int smallIcon, String contentTitle, String contentText, int soundId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createNotificationChannel(context);
            Notification.Builder builder = new Notification.Builder(context, "FLASH_NOTIFICATION");
            builder.setSmallIcon(smallIcon)
                    .setColor(AppController.getAppMainColor(context))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setShowWhen(true)
                    .setAutoCancel(true);
            // Each of the three flags is read with true as the third argument and checked on every
            // call, so a changed setting applies from the next notification.
            if (DataController.getData(context, "NOTIFICATION_SOUND", true)) {
                builder.setSound(Uri.parse("android.resource://" + AppUtils.getAppPackage(context) + "/" + soundId));
            }
            if (DataController.getData(context, "NOTIFICATION_VIBRATE", true)) {
                // In the Android vibration pattern the first entry is a delay before vibrating,
                // and the rest alternate on and off durations in milliseconds.
                builder.setVibrate(new long[] { 100, 200, 100, 300 });
            }
            if (DataController.getData(context, "NOTIFICATION_LIGHT", true)) {
                builder.setLights(10, 234, 2345);
            }
            notificationManager.notify(notificationId, builder.build());
        }
        else{
            // This constructor takes no channel id, which works here only because this branch runs
            // below API 26.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(smallIcon)
                    .setColor(AppController.getAppMainColor(context))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setShowWhen(true)
                    .setAutoCancel(true);
            if (DataController.getData(context, "NOTIFICATION_SOUND", true)) {
                builder.setSound(Uri.parse("android.resource://" + AppUtils.getAppPackage(context) + "/" + soundId));
            }
            if (DataController.getData(context, "NOTIFICATION_VIBRATE", true)) {
                builder.setVibrate(new long[] { 100, 200, 100, 300 });
            }
            if (DataController.getData(context, "NOTIFICATION_LIGHT", true)) {
                builder.setLights(10, 234, 2345);
            }
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * An id of 0 clears every notification this app has posted, so 0 cannot be used to cancel one
     * notification on its own.
     */
    public static void cancelNotification(Context context, int notificationId){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationId == 0){
            notificationManager.cancelAll();
        }
        else{
            notificationManager.cancel(notificationId);
        }
    }
}
