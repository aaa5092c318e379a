/*
 * Removes one geo tag from the user geofence data and saves the change. execute takes only the
 * first list from GetUserGeofencesUseCase, copies it, and removes the tag from the copy. It then
 * sends the copy as JSON through UpdateUserDataUseCase, and when that update emits, it gives the
 * same copy to the geofence cache service and emits null.
 */
package com.lordemex.domain.geofence.usecase;

import android.util.Pair;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.controller.UpdateUserDataUseCase;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;

import java.util.List;

import rx.Observable;

public class DeleteGeoTagUseCase implements UseCase<Void> {
   private final GeoTag tag;

   public DeleteGeoTagUseCase(GeoTag tag) {
      this.tag = tag;
   }

   /**
    * Finds the user's geofence by the tag's pkUser and removes the first tag with the same id; if
    * there is no such geofence or tag, the list is returned unchanged. Example: ids [3, 7, 9] and
    * tag id 7 give index 1, leaving [3, 9].
    */
   private List<UserGeofence> removeGeoTag(List<UserGeofence> list, GeoTag tag) {
      Pair pair = GeofenceListUtils.findUserGeofencePair(list, tag.pkUser);
      if (pair != null) {
         UserGeofence geofence = (UserGeofence) pair.first;
         int index = Observable.from(geofence.geoTags).compose(RxUtils.mapWithIndex())
               .filter(indexed -> indexed.first.id == tag.id).map(indexed -> indexed.second).toBlocking().firstOrDefault(-1);
         if (index >= 0) {
            geofence.geoTags.remove(index);
         }
      }
      return list;
   }

   @Override
   public Observable<Void> execute() {
      return new GetUserGeofencesUseCase().execute().take(1).observeOn(rx.schedulers.Schedulers.io()).map(GeofenceListUtils::copyGeofences)
            .map(list -> removeGeoTag(list, tag))
            .flatMap(list -> new UpdateUserDataUseCase(GeofenceListUtils.toUserDataJson(list), true).execute()
                  .map(new DeleteGeofenceContinuation(list))).map(list -> {
               Injection.provideGeofenceCacheService().onNewGeoFenceList(list);
               return (Void) null;
            }).compose(RxUtils.applySchedulers());
   }
}
