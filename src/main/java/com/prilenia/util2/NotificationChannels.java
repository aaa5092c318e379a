/*
 * Creates notification channels on first use and hands back their ids, remembering created ids in
 * a static set so each channel is set up at most once per process.
 */
package com.prilenia.util2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.homeautomation.signature.R;

import java.util.HashSet;
import java.util.Set;

public final class NotificationChannels {

    private static final Set<String> createdChannelIds = new HashSet<>();

    private static void ensureChannel(String channelId,
                                      String channelName,
                                      String channelDescription,
                                      Context context) {
        // Once an id is in the set its name is not read again, so a later language change does not
        // rename the channel in this process.
        if (createdChannelIds.contains(channelId)) {
            return;
        }

        // Channels exist only from Android O; on older versions the id is just recorded and
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel =
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescription);

            final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The id is recorded even if no NotificationManager was found, so creation is not retried
        // until the process restarts.
        createdChannelIds.add(channelId);
    }

    public static String getDefaultChannelId(Context context) {
        final String channelId = "default";
        ensureChannel(channelId, context.getString(R.string.ui7_inAppNotifications), null, context);
        return channelId;
    }

    public static String getGeofenceChannelId(Context context) {
        final String channelId = "geofence";
        ensureChannel(channelId, context.getString(R.string.ui8_m_geofencing), null, context);
        return channelId;
    }

}
