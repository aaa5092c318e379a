package com.lordemex.data.service.mios.http.controller.geofence.model;

/**
 * Whether the phone entered or left a geofence; value is the word the controller's SetGeoFence
 * action takes.
 */
public enum GeofenceEventType {
    ENTER("enter"),
    EXIT("exit");

    public final String value;

    GeofenceEventType(String value) {
        this.value = value;
    }
}
