/*
 * Queues geofence events in app preferences as one JSON list and hands them back once. saveEvent
 * appends to an in-memory copy loaded lazily from storage and rewrites the whole list;
 * takeSavedEvents returns the queued events and empties both memory and storage.
 */
package com.prilenia.geofencing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.helpers.AppUtils;
import com.prilenia.geofencing.model.GeofenceEvent;

import java.util.ArrayList;
import java.util.List;

public final class GeofencePrefs {

    /**
     * In-memory copy of the stored list; null means not loaded yet or just taken.
     */
    private static SavedEventList savedEvents;

    public static void saveEvent(GeofenceEvent event) {
        if (savedEvents == null) {
            String eventListJson = readPreference("savedEventsList");
            if (eventListJson != null) {
                savedEvents = AppUtils.fromJson(eventListJson, SavedEventList.class);
            }
        }
        if (savedEvents == null) {
            savedEvents = new SavedEventList(new ArrayList<>());
        }
        savedEvents.geofences.add(event);
        writePreference("savedEventsList", AppUtils.toJson(savedEvents));
    }

    /**
     * E.g. two saves then a take return both events, and a second take returns null because memory
     * and storage are both empty.
     */
    public static List<GeofenceEvent> takeSavedEvents() {
        SavedEventList eventList = savedEvents;
        if (savedEvents == null) {
            String eventListJson = readPreference("savedEventsList");
            if (eventListJson != null) {
                eventList = AppUtils.fromJson(eventListJson, SavedEventList.class);
            }
        }
        savedEvents = null;
        // Writing null removes the stored key, so the next read finds nothing.
        writePreference("savedEventsList", null);
        return eventList == null ? null : eventList.geofences;
    }

    private static SharedPreferences getPreferences() {
        return HomeAutomationApplication.application
                .getSharedPreferences("geofencePreferences", Context.MODE_PRIVATE);
    }

    private static String readPreference(String key) {
        return getPreferences().getString(key, null);
    }

    private static void writePreference(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * The constructor annotation lets Jackson fill the private final field when reading the JSON.
     */
    private static class SavedEventList {
        @JsonProperty("geofences")
        private final List<GeofenceEvent> geofences;

        private SavedEventList(@JsonProperty("geofences") List<GeofenceEvent> geofences) {
            this.geofences = geofences;
        }
    }

}
