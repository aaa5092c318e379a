package com.lordemex.data.service.mios.http.controller.geofence;

import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;

import java.util.List;

import rx.Observable;

/**
 * The geofence list last taken from the controller's user data, kept so that the next list can be
 * compared with it (which geofences to remove, which to add).
 */
public interface GeofenceCacheService {

    /**
     * The cached list; empty when nothing was cached yet.
     */
    Observable<List<UserGeofence>> getCachedGeoFences();

    void onNewGeoFenceList(List<UserGeofence> userGeofenceList);
}
