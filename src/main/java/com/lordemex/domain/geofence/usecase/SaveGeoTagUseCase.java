/*
 * Adds or updates one geo tag in the user geofence data and saves the result. execute takes the
 * second geofence list emitted by GetUserGeofencesUseCase and copies it. It fills in a missing
 * user pk and id, stores the tag under its user's geofence, and moves the home flag to this tag
 * when it is marked home. It then writes the list as JSON and passes it to the geofence cache
 * service.
 */
package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.controller.UpdateUserDataUseCase;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;
import com.lordemex.domain.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SaveGeoTagUseCase implements UseCase<Void> {
   private final GeoTag tag;

   public SaveGeoTagUseCase(GeoTag tag) {
      this.tag = tag;
   }

   /**
    * Replacing keeps the tag's position: with ids [1, 4], saving id 4 overwrites index 1, while
    * saving id 5 appends it.
    */
   private static void addOrReplaceGeoTag(GeoTag tag, List<GeoTag> geoTags) {
      int index = indexOfGeoTag(geoTags, tag);
      if (index < 0) {
         geoTags.add(tag);
      } else {
         geoTags.set(index, tag);
      }
   }

   private static int indexOfGeoTag(List<GeoTag> geoTags, GeoTag tag) {
      int size = geoTags.size();
      for (int i = 0; i < size; i++) {
         if (geoTags.get(i).id == tag.id) {
            return i;
         }
      }
      return -1;
   }

   private static void assignIdIfMissing(List<UserGeofence> userGeofences, GeoTag.Builder builder) {
      // An id of zero or below counts as unset. The new id is one above the largest id across all
      // users, computed before this tag is added.
      if (builder.getId() <= 0L) {
         builder.setId(GeofenceListUtils.nextAvailableGeoTagId(userGeofences));
      }
   }

   // Only the given tag keeps the home flag among the user's tags.
   private void updateHomeFlags(List<UserGeofence> userGeofences, GeoTag tag) {
      UserGeofence geofence = GeofenceListUtils.findUserGeofence(userGeofences, tag.pkUser);
      if (geofence != null) {
         int size = geofence.geoTags.size();
         for (int i = 0; i < size; i++) {
            GeoTag current = geofence.geoTags.get(i);
            int isHome = ConversionUtils.toInteger(current.id == tag.id);
            // Tags whose flag already matches are left alone; the others are rebuilt through the
            // builder and replace the old object at the same index.
            if (current.isHome != isHome) {
               GeoTag updated = new GeoTag.Builder(current).setIsHome(isHome).build();
               geofence.geoTags.set(i, updated);
            }
         }
      }
   }

   private static void assignCurrentUserPk(GeoTag.Builder builder) {
      if (builder.getPkUser() <= 0L) {
         builder.setPkUser(Injection.provideCurrentUserPK());
      }
   }

   private static void addGeoTagToUserGeofence(GeoTag tag, List<UserGeofence> userGeofences) {
      UserGeofence geofence = GeofenceListUtils.findUserGeofence(userGeofences, tag.pkUser);
      if (geofence == null) {
         // A user with no geofence gets a new one with an empty tag list, appended to the copied
         // list.
         geofence = new UserGeofence(tag.pkUser, new ArrayList<>());
         userGeofences.add(geofence);
      }
      addOrReplaceGeoTag(tag, geofence.geoTags);
   }

   @Override
   public Observable<Void> execute() {
      // skip(1).take(1) uses only the second emission. If the source emits fewer than two lists,
      // nothing is saved and the chain completes without emitting.
      return new GetUserGeofencesUseCase().execute().observeOn(rx.schedulers.Schedulers.io()).skip(1).take(1).map(GeofenceListUtils::copyGeofences)
            .map(userGeofenceList -> {
               GeoTag.Builder builder = new GeoTag.Builder(tag);
               // The pk must be set before build, because addGeoTagToUserGeofence and
               // updateHomeFlags find the geofence by the built tag's pkUser.
               assignCurrentUserPk(builder);
               assignIdIfMissing(userGeofenceList, builder);
               GeoTag savedTag = builder.build();
               addGeoTagToUserGeofence(savedTag, userGeofenceList);
               if (ConversionUtils.isOne(savedTag.isHome)) {
                  updateHomeFlags(userGeofenceList, savedTag);
               }
               return userGeofenceList;
            })
            .flatMap(list -> new UpdateUserDataUseCase(GeofenceListUtils.toUserDataJson(list), true).execute()
                  .map(new SaveGeofenceContinuation(list))).map(list -> {
               Injection.provideGeofenceCacheService().onNewGeoFenceList(list);
               return (Void) null;
            }).compose(RxUtils.applySchedulers());
   }
}
