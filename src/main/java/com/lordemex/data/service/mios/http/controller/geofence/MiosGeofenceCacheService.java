package com.lordemex.data.service.mios.http.controller.geofence;

import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.Json;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Keeps the geofence list as JSON in the fixed preferences (GeoFenceCacheList), so every instance
 * and a later start of the app see the same cache.
 */
public class MiosGeofenceCacheService implements GeofenceCacheService {

    @Override
    public Observable<List<UserGeofence>> getCachedGeoFences() {
        return Observable.fromCallable(() -> {
            final String json = SharedPreferenceFixedPersister.INSTANCE.get(SharedPreferenceFixedPersister.Keys.GeoFenceCacheList);
            if (json == null) {
                return new ArrayList<>();
            }
            return Json.get().listFromJson(json, UserGeofence.class);
        });
    }

    @Override
    public void onNewGeoFenceList(List<UserGeofence> userGeofenceList) {
        SharedPreferenceFixedPersister.INSTANCE.set(SharedPreferenceFixedPersister.Keys.GeoFenceCacheList,
                userGeofenceList == null ? null : Json.get().toJsonIgnoreExceptions(userGeofenceList));
    }
}
