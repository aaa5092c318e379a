package com.lordemex.data.service.mios.http.controller.geofence;

import com.lordemex.data.service.mios.http.controller.geofence.model.GeofenceEventType;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import rx.Observable;

/**
 * Tells the controller that the current user entered or left one of their geofences.
 */
public interface GeoFenceOperations {

    Observable<Void> sendGeoFenceEvent(String geofenceId, GeofenceEventType eventType);

    void updateConfiguration(Configuration configuration);
}
