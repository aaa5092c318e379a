/*
 * Holds one geofence event as Jackson reads it: the affected geofence ids, enter and exit flags,
 * an optional error code and a type string. The @JsonProperty constructor parameters let Jackson
 * build it from JSON keys of the same names, and toString prints every field for logging.
 */
package com.prilenia.geofencing.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GeofenceEvent {
    public final List<String> geofenceIds;
    public final boolean isEventEnter;
    public final boolean isEventExit;
    public final Integer errorCode;
    public final String type;

    /**
     * The enter and exit flags are separate booleans, and nothing here stops both or neither being
     * true. errorCode is an Integer, so it is null when absent.
     */
    public GeofenceEvent(@JsonProperty("geofenceIds") final List<String> geofenceIds,
                         @JsonProperty("isEventEnter") final boolean isEventEnter,
                         @JsonProperty("isEventExit") final boolean isEventExit,
                         @JsonProperty("errorCode") final Integer errorCode,
                         @JsonProperty("type") final String type) {
        this.geofenceIds = geofenceIds;
        this.isEventEnter = isEventEnter;
        this.isEventExit = isEventExit;
        this.errorCode = errorCode;
        this.type = type;
    }

    @Override
    public String toString() {
        return "GeoFenceEvent{" +
                "geofenceIds=" + geofenceIds +
                ", isEventEnter=" + isEventEnter +
                ", isEventExit=" + isEventExit +
                ", errorCode=" + errorCode +
                ", type='" + type + '\'' +
                '}';
    }
}
