/*
 * Turns a geofence transition into server event reports and local notifications. For each fence id
 * in the event it looks up the tag, reports the event through the send use case, and sorts the tag
 * into a notify list or a failed-send list; ids with no tag are unregistered. Each non-empty list
 * yields one notification for its last tag, and each notification text is also written to the
 * event log.
 */
package com.prilenia.geofencing.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.homeautomation.signature.R;
import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.geofencing.GeoFenceBroadcastReceiver;
import com.prilenia.geofencing.manager.GeofenceManager;
import com.prilenia.geofencing.cache.GeofenceEventLog;
import com.prilenia.geofencing.model.GeofenceEvent;
import com.prilenia.util2.NotificationChannels;
import com.lordemex.data.service.mios.http.controller.geofence.model.GeofenceEventType;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.geofence.usecase.SendGeofenceEventUseCase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class GeofenceNotifier {

    private static String getTransitionText(GeofenceEvent event, Context context) {
        return context.getString(event.isEventEnter ? R.string.ui7_geofence_enter : R.string.ui7_geofence_exit);
    }

    /**
     * Sends the event as a side effect and blocks until it finishes; any emission counts as
     * success, while an error or an empty stream gives false.
     */
    private static boolean isEventActive(GeofenceEventType eventType, String geofenceId) {
        return new SendGeofenceEventUseCase(geofenceId, eventType)
                .execute()
                .map(success -> Boolean.TRUE)
                .onErrorReturn(error -> Boolean.FALSE)
                .toBlocking()
                .firstOrDefault(Boolean.FALSE);
    }

    public static void showNotification(String message, Context context, String eventType) {
        // Text joins the event type, the current local time as HH:mm:ss and the message with
        // spaces; the same text goes to the log and the notification.
        String notifyMessage = eventType + " " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + message;

        GeofenceEventLog.recordEvent(notifyMessage, context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager the event is still logged but nothing is shown.
        if (notificationManager != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getGeofenceChannelId(context));
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setContentTitle(context.getString(R.string.ui7_preset_modes_geo_fencing));
            NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
            notificationStyle.bigText(notifyMessage);
            builder.setStyle(notificationStyle);
            builder.setContentText(notifyMessage);
            builder.setAutoCancel(true);
            builder.setLights(context.getResources().getColor(R.color.client_color), 3000, 3000);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            Intent intent = new Intent(context, AlertsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
            builder.setContentIntent(pIntent);

            // Dismiss on click
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The id comes from the current time cast to int, so calls in different milliseconds
            // post separate notifications instead of replacing one another.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        }
    }

    public static void notifyGeofenceEvents(GeoFenceBroadcastReceiver.TaggedEvent taggedEvent, Context context, String eventTypeMessage) {
        GeofenceEvent event = taggedEvent.event;
        List<String> geofenceIds = event.geofenceIds;
        List<GeoTag> geoTagsToNotify = new ArrayList<>();
        List<GeoTag> geoTagsTooltip = new ArrayList<>();

        GeofenceEventType eventType = GeoFenceBroadcastReceiver.toEventType(event);

        Map<String, GeoTag> geoTagMap = taggedEvent.tags;
        for (int i = 0, geofenceIdsSize = geofenceIds.size(); i < geofenceIdsSize; i++) {
            String geofenceId = geofenceIds.get(i);
            GeoTag geoTag = geoTagMap.get(geofenceId);
            if (geoTag != null) {
                boolean eventActive = isEventActive(eventType, geofenceId);
                // Successful sends are notified only for tags with notify above 0; failed sends
                // are always kept for the cannot-be-sent notice. E.g. tag A with notify 0 and a
                // successful send is dropped, B with notify 1 and success goes to the notify list,
                // and C with a failed send goes to the tooltip list whatever its notify value.
                if (geoTag.notify > 0 || !eventActive) {
                    if (eventActive) {
                        geoTagsToNotify.add(geoTag);
                    } else {
                        geoTagsTooltip.add(geoTag);
                    }
                }
            } else {
                // A fence id with no matching tag is unregistered from the geofence manager.
                GeofenceManager.getDelegate().removeGeofence(geofenceId);
            }
        }

        String transitionText = getTransitionText(event, context);
        if (geoTagsToNotify.size() > 0) {
            // Only the last collected tag names the notification; earlier tags in the same list
            // get none.
            GeoTag geoTag = geoTagsToNotify.get(geoTagsToNotify.size() - 1);
            String title = String.format("%s: %s", geoTag.name, transitionText);
            showNotification(eventTypeMessage + title, context, event.type);
        }

        if (geoTagsTooltip.size() > 0) {
            GeoTag geoTag = geoTagsTooltip.get(geoTagsTooltip.size() - 1);
            String title = String.format(eventTypeMessage + "%s: %s - %s", geoTag.name, transitionText, context.getString(R.string.ui7_command_cannot_be_sent));
            showNotification(title, context, event.type);
        }
    }

}
