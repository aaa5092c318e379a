/*
 * Merges the geo tags of every geofence whose pkUser matches the current user into one new list.
 * The list is built on the io scheduler and delivered on the Android main thread. Unlike the save
 * and delete use cases, it maps every emission of the source, not just one.
 */
package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FlattenUserGeoTagsUseCase implements UseCase<List<GeoTag>> {
   @Override
   public Observable<List<GeoTag>> execute() {
      return new GetUserGeofencesUseCase().execute().observeOn(rx.schedulers.Schedulers.io()).map(list -> {
         // A null geofence list is passed on as null, not as an empty list.
         if (list == null) {
            return null;
         }
         List<GeoTag> geoTags = new ArrayList<>();
         long currentUserPk = Injection.provideCurrentUserPK();
         int size = list.size();
         for (int i = 0; i < size; i++) {
            UserGeofence geofence = list.get(i);
            if (geofence.pkUser == currentUserPk) {
               geoTags.addAll(geofence.geoTags);
            }
         }
         return geoTags;
      }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
   }
}
