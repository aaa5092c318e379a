/*
 * Receives geofence transition broadcasts, pairs each event with the user's matching geo tags, and
 * either forwards it or, when there is no internet connection, shows a local notification and
 * saves the event for later. onReceive parses the intent through the controller from
 * GeofenceManager, filters it with isActionable, and builds a TaggedEvent by matching the event's
 * geofence ids against tags loaded by id. When online, saved events are sent through
 * processPendingEvents before the new event, so older events go out first. Loading tags blocks the
 * calling thread until the use case emits.
 */
package com.prilenia.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.geofencing.manager.GeofenceManager;
import com.prilenia.geofencing.model.GeofenceEvent;
import com.prilenia.geofencing.utils.GeofenceNotifier;
import com.prilenia.geofencing.utils.GeofencePrefs;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.geofence.model.GeofenceEventType;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.utils.UserDataUtils;
import com.lordemex.domain.geofence.usecase.GetUserGeoTagsUseCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GeoFenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds a raw event with the geo tags whose ids triggered it; the map is empty when no id
     * matched a known tag.
     */
    public static class TaggedEvent {
        public final GeofenceEvent event;
        public final Map<String, GeoTag> tags;
        public TaggedEvent(final GeofenceEvent event, final Map<String, GeoTag> tags) {
            this.event = event;
            this.tags = tags;
        }
    }

    // Sends the events that were saved while there was no internet connection.
    public static void processPendingEvents(final Context ctx) {
        // Does nothing while offline, so saved events wait for a later call made while connected.
        if(Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
            // A null list means nothing was saved, and the loop is skipped.
            final List<GeofenceEvent> events = GeofencePrefs.takeSavedEvents();
            if(events != null) {
                for(int i=0; i<events.size(); i++) {
                    // Each saved event is matched against the current tag list, so tags deleted
                    // since saving are missing from it. The " cache " label replaces the empty
                    // label used for live events.
                    GeofenceNotifier.notifyGeofenceEvents(buildTaggedEvent(events.get(i)), ctx, " cache ");
                }
            }
        }
    }

    public static GeofenceEventType toEventType(final GeofenceEvent evnt) {
        // Any event not flagged as an enter maps to EXIT, including one flagged neither way;
        // isActionable screens those out before this is used in onReceive.
        return evnt.isEventEnter ? GeofenceEventType.ENTER : GeofenceEventType.EXIT;
    }

    private static String getGeofenceName(final TaggedEvent evnt, final Context ctx) {
        // Takes the name of the first tag in the map's iteration order, which is undefined for a
        // HashMap holding several tags, and falls back to the kNoName string when no tag matched.
        return Observable.from(evnt.tags.values()).take(1).map(geoTag -> geoTag.name).toBlocking().firstOrDefault(ctx.getString(R.string.kNoName));
    }

    public static boolean isActionable(final GeofenceEvent event) {
        // A null event is rejected here; parseEvent returns null for an intent with no geofencing
        // data. Events with no ids, an error code, or neither transition flag are also dropped.
        return event != null
                && event.geofenceIds.size() != 0
                && event.errorCode == null
                && (event.isEventEnter || event.isEventExit);
    }

    public static Map<String, GeoTag> loadGeoTagsById() {
        // Blocks for the use case's first emission and keys each tag by its id as a string, for
        // example id 42 becomes key "42". An empty map is returned if the use case completes
        // without emitting.
        return new GetUserGeoTagsUseCase().execute().map(geoTags -> UserDataUtils.convertListToMap(geoTags, geoTag -> String.valueOf(geoTag.id))).toBlocking().firstOrDefault(new HashMap<>());
    }

    private static TaggedEvent buildTaggedEvent(final GeofenceEvent evnt) {
        final Map<String, GeoTag> tags = new HashMap<>();
        final Map<String, GeoTag> allTags = loadGeoTagsById();

        final List<String> geofenceIds = evnt.geofenceIds;
        // Ids with no loaded tag are skipped rather than failing, so an event can carry fewer tags
        // than ids.
        for(int i=0, size = geofenceIds.size(); i<size; i++) {
            final String currentId = geofenceIds.get(i);
            final GeoTag currentTag = allTags.get(currentId);

            if(currentTag != null) {
                tags.put(currentId, currentTag);
            }
        }
        return new TaggedEvent(evnt, tags);
    }

    @Override
    public void onReceive(final Context ctx, Intent intent) {
        // The pending result is finished at the end of onReceive, after all the blocking work has
        // run.
        final PendingResult result = goAsync();

        final GeofenceManager.GeofenceController controller = GeofenceManager.getDelegate();
        final GeofenceEvent evnt = controller.parseEvent(intent);

        if (isActionable(evnt)) {
            final TaggedEvent event = buildTaggedEvent(evnt);

            if (Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                processPendingEvents(ctx);
                GeofenceNotifier.notifyGeofenceEvents(event, ctx, "");
            } else {
                // Fills the format string with the no-internet text, the geofence name, and the
                // event type's name, ENTER or EXIT.
                final String geofenceMsg = String.format(ctx.getString(R.string.geofence_message_no_internet),
                        ctx.getString(R.string.ui8_message_geofence_no_internet),
                        getGeofenceName(event, ctx),
                        toEventType(evnt));
                GeofenceNotifier.showNotification(geofenceMsg, ctx, evnt.type);

                // Keep the event so it can be sent once the connection is back.
                GeofencePrefs.saveEvent(evnt);
            }
        }

        if (result != null) {
            result.finish();
        }
    }
}
