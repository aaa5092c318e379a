/*
 * Implements GeofenceController on the Google Play services geofencing client. Geo tag items
 * become circular geofences added in one request. Removals work by request id or by the shared
 * pending intent, and incoming intents are decoded into GeofenceEvent. Every fence fires the same
 * cached broadcast PendingIntent aimed at GeoFenceBroadcastReceiver. Adds return early when the
 * geofence permission check fails, and their completion is only logged. When the service reports
 * geofences as unavailable, a reload is queued.
 */
package com.prilenia.geofencing.manager;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.prilenia.geofencing.GeoFenceBroadcastReceiver;
import com.prilenia.geofencing.model.GeoTagItem;
import com.prilenia.geofencing.model.GeofenceEvent;
import com.prilenia.geofencing.services.ReloadGeofencesService;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import timber.log.Timber;

public class GoogleGeofenceController implements GeofenceManager.GeofenceController {
    /**
     * Application context, so the controller outlives no activity.
     */
    private final Context appContext;
    /**
     * Created once and reused, because removeAll matches fences by this intent.
     */
    private PendingIntent pendingIntent;

    GoogleGeofenceController(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private static Geofence toGeofence(final GeoTagItem item) {
        final GeoTag tag = item.tag;

        final Geofence.Builder builder = new Geofence.Builder();
        // The request id is the tag id, which the receiver later matches against tag ids loaded as
        // strings.
        builder.setRequestId(item.tagId);
        builder.setCircularRegion(tag.latitude, tag.longitude, tag.radius);
        builder.setExpirationDuration(Geofence.NEVER_EXPIRE);
        // The loitering delay is in milliseconds and this constant equals 1, so the delay is one
        // millisecond.
        builder.setLoiteringDelay(Geofence.GEOFENCE_TRANSITION_ENTER);
        // 3 is ENTER (1) plus EXIT (2). DWELL (4) is not requested.
        builder.setTransitionTypes(3);
        return builder.build();
    }

    private static GeofencingRequest buildRequest(final Iterable<GeoTagItem> geofences) {
        // Converts every item synchronously; empty input gives an empty fence list.
        final List<Geofence> fences = Observable.from(geofences).map(GoogleGeofenceController::toGeofence).toList().toBlocking().firstOrDefault(new ArrayList<>());

        final GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With a dwell initial trigger, being already inside a fence when it is added raises no
        // enter at registration.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        builder.addGeofences(fences);
        return builder.build();
    }

    private PendingIntent getPendingIntent() {
        if(this.pendingIntent != null) {
            return this.pendingIntent;
        }
        final Intent geofenceIntent = new Intent(this.appContext, GeoFenceBroadcastReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is
        // reused, with its extras replaced.
        pendingIntent = PendingIntent.getBroadcast(this.appContext, 0, geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private GeofencingClient getGeofencingClient() {
        return LocationServices.getGeofencingClient(this.appContext);
    }

    private static List<String> getGeofenceIds(final GeofencingEvent evnt) {
        final List<Geofence> geofences = evnt.getTriggeringGeofences();
        final List<String> triggeringGeofencesIdsList = new ArrayList<>();

        // A null triggering list gives an empty id list, which isActionable later rejects.
        if(geofences != null) {
            for (int i = 0, size = geofences.size(); i < size; i++) {
                triggeringGeofencesIdsList.add(geofences.get(i).getRequestId());
            }
        }
        return triggeringGeofencesIdsList;
    }

    @Override
    public void removeAll() {
        // Removing by pending intent drops every fence registered with it, which is every fence
        // added by this class.
        getGeofencingClient().removeGeofences(getPendingIntent());
    }

    @Override
    public void removeGeofences(final List<String> geofenceIds) {
        // The ids must be request ids, which are the tag ids set in toGeofence.
        getGeofencingClient().removeGeofences(geofenceIds);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void addGeofences(final List<GeoTagItem> geoTagItems) {
        // Without geofence permission nothing is registered, and the caller gets no error.
        if(!PermissionFlowManager.canUseGeofence(appContext)) {
            return;
        }

        final GeofencingRequest request = buildRequest(geoTagItems);
        getGeofencingClient().addGeofences(request, getPendingIntent()).addOnCompleteListener(t -> Timber.i(t.toString()));
    }

    @Override
    public void removeGeofence(final String geofenceId) {
        getGeofencingClient().removeGeofences(Collections.singletonList(geofenceId));
    }

    @Override
    public GeofenceEvent parseEvent(final Intent intent) {
        GeofenceEvent geofenceEvent = null;
        final GeofencingEvent evnt = GeofencingEvent.fromIntent(intent);

        // fromIntent yields null for an intent without geofencing data, and null is then returned.
        if(evnt != null) {
            final List<String> triggeringGeofencesIdsList = getGeofenceIds(evnt);

            // Geofences are dropped by the system when the service is unavailable, so register them again.
            if (evnt.hasError() && GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE == evnt.getErrorCode()) {
                ReloadGeofencesService.enqueueReload(this.appContext);
            }

            final int transition = evnt.getGeofenceTransition();
            final boolean isEnter = transition == Geofence.GEOFENCE_TRANSITION_ENTER;
            final boolean isExit = transition == Geofence.GEOFENCE_TRANSITION_EXIT;
            // Boxed so that the no-error case is null, which is what isActionable requires.
            final Integer errorCode = (evnt.hasError() ? evnt.getErrorCode() : null);
            // Any transition other than enter, including an error, gets the exit label.
            final String geofenceEventId = isEnter
                    ? "google" + " enter"
                    : "google" + " exit";

            geofenceEvent = new GeofenceEvent(triggeringGeofencesIdsList, isEnter, isExit, errorCode, geofenceEventId);
        }

        return geofenceEvent;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void addGeofence(final GeoTagItem item) {
        if(!PermissionFlowManager.canUseGeofence(appContext)) {
            return;
        }

        // Same path as addGeofences, with a one-item request.
        final GeofencingRequest request = buildRequest(Collections.singletonList(item));
        getGeofencingClient().addGeofences(request, getPendingIntent()).addOnCompleteListener(t -> Timber.i(t.toString()));
    }
}
