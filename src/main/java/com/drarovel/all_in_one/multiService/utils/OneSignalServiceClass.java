package com.drarovel.all_in_one.multiService.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Keeps the notification manager the push notifications are shown and cleared through.
 */
public class OneSignalServiceClass {

    public static NotificationManager notificationManager;

    public static void cancelAllNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
