/*
 * Lazily creates a single process-wide instance that owns a GoogleGeofenceController built from
 * the application context. getDelegate hands out a GeofenceController that forwards each call
 * unchanged to that controller. Callers see only the interface, never the concrete controller.
 */
package com.prilenia.geofencing.manager;

import android.content.Context;
import android.content.Intent;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.geofencing.model.GeoTagItem;
import com.prilenia.geofencing.model.GeofenceEvent;

import java.util.List;

public final class GeofenceManager {
    private static GeofenceManager instance;

    public interface GeofenceController {
        void removeAll();
        void removeGeofences(final List<String> geofenceIds);
        void addGeofences(final List<GeoTagItem> geoTagItems);
        void removeGeofence(final String geofenceId);
        GeofenceEvent parseEvent(final Intent event);
        void addGeofence(final GeoTagItem item);
    }

    /**
     * An inner class, so it reads the enclosing instance's controller field. Every method is a
     * one-line pass-through.
     */
    private class ForwardingController implements GeofenceController {
        @Override
        public void removeAll() {
            controller.removeAll();
        }

        @Override
        public void removeGeofences(final List<String> geofenceIds) {
            controller.removeGeofences(geofenceIds);
        }

        @Override
        public void addGeofences(final List<GeoTagItem> geoTagItems) {
            controller.addGeofences(geoTagItems);
        }

        @Override
        public void removeGeofence(final String geofenceId) {
            controller.removeGeofence(geofenceId);
        }

        @Override
        public GeofenceEvent parseEvent(Intent event) {
            return controller.parseEvent(event);
        }

        @Override
        public void addGeofence(final GeoTagItem item) {
            controller.addGeofence(item);
        }
    }

    private final GoogleGeofenceController controller;
    private final GeofenceController delegate;

    /**
     * Private, so the only instance is the one getDelegate creates.
     */
    private GeofenceManager(final Context context) {
        this.controller = new GoogleGeofenceController(context);
        this.delegate = new ForwardingController();
    }

    public static GeofenceController getDelegate() {
        if(GeofenceManager.instance == null) {
            // The first call builds the instance from the application object, which must already
            // be set at that point.
            instance = new GeofenceManager(HomeAutomationApplication.application);
        }
        return instance.delegate;
    }
}
