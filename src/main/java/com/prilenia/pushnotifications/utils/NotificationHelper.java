package com.prilenia.pushnotifications.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;

import androidx.core.app.j_2;

import com.homeautomation.signature.R;
import com.prilenia.util2.NotificationChannels;

public final class NotificationHelper {
    public static void showNotification(String alertMessage, Context context, PendingIntent pendingIntent) {
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Without a NotificationManager the alert is dropped silently.
        if (notificationManager == null) {
            return;
        }
        j_2.e_2 notificationBuilder = new j_2.e_2(context, NotificationChannels.getDefaultChannelId(context))
                .x(R.drawable.ic_notification)
                .l(context.getString(R.string.app_name))
                .z(new j_2.c().g(alertMessage))
                .i(context.getResources().getColor(R.color.client_color))
                .k(alertMessage)
                .g(true)
                .y(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .B(new long[]{1000, 1000})
                .q(androidx.core.content.ContextCompat.getColor(context, R.color.client_color),
                        3000, 3000)
                .j(pendingIntent);
        Notification notification = notificationBuilder.c();
        // This assigns rather than ORs, so FLAG_AUTO_CANCEL replaces any flags the builder set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The id is the current time cast to int, which keeps the low 32 bits and may be negative.
        // Each alert usually gets a new id and stays visible. Two alerts in the same millisecond
        // share an id, so the later one replaces the earlier.
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }
}
