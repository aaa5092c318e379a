/*
 * Builds and posts one alert notification on the default channel, titled with the app name and
 * carrying the message as both its short and expanded text. Tapping it fires the given
 * PendingIntent and dismisses it.
 */
package com.prilenia.pushnotifications.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.homeautomation.signature.R;
import com.prilenia.util2.NotificationChannels;

public final class NotificationHelper {
    public static void showNotification(String alertMessage, Context context, PendingIntent pendingIntent) {
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Without a NotificationManager the alert is dropped silently.
        if (notificationManager == null) {
            return;
        }
        // The vibrate pattern waits 1000 ms, then vibrates for 1000 ms. The lights blink in the
        // client colour, 3000 ms on and 3000 ms off.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NotificationChannels.getDefaultChannelId(context))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alertMessage))
                .setColor(context.getResources().getColor(R.color.client_color))
                .setContentText(alertMessage)
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[]{1000, 1000})
                .setLights(androidx.core.content.ContextCompat.getColor(context, R.color.client_color),
                        3000, 3000)
                .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        // This ORs FLAG_AUTO_CANCEL into the flags the builder set, keeping them.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is the current time in milliseconds cut to 32 bits, so each call posts a new
        // notification. Two calls in the same millisecond share an id, and the later one replaces
        // the earlier.
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }
}
