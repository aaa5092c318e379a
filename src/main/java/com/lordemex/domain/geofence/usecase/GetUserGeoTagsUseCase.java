/*
 * Emits the current user's geo tags from the geofence cache service. When the current user pk is
 * negative, it emits an empty list at once without reading the cache.
 */
package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetUserGeoTagsUseCase implements UseCase<List<GeoTag>> {
   @Override
   public Observable<List<GeoTag>> execute() {
      Long userPk = Injection.provideCurrentUserPK();
      if (userPk < 0L) {
         return Observable.just(new ArrayList<>());
      }
      // The emitted list is the matching geofence's own tag list, not a copy.
      return Injection.provideGeofenceCacheService().getCachedGeoFences()
            .map(list -> GeofenceListUtils.getGeoTagsForUser(userPk, list));
   }
}
