/*
 * Static helpers the geofence use cases share to copy, search and serialize lists of user
 * geofences and to allocate geo tag ids.
 */
package com.lordemex.domain.geofence.usecase.util;

import android.util.Pair;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.useCases.controllers.geofence.models.UserDataGeofenceList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import rx.exceptions.Exceptions;

public final class GeofenceListUtils {
   public static List<UserGeofence> copyGeofences(Iterable<UserGeofence> geofences) {
      // Each geofence is rebuilt with a new tag list, so adding or removing tags in the copy
      // leaves the source lists alone, but the GeoTag objects themselves are shared.
      return (List) Observable.from(geofences)
            .map(geofence -> new UserGeofence(geofence.pkUser, new ArrayList<>(geofence.geoTags))).toList().toBlocking()
            .firstOrDefault(new ArrayList<>());
   }

   public static String toUserDataJson(List<UserGeofence> list) throws RuntimeException {
      UserDataGeofenceList geofenceList = new UserDataGeofenceList(list);
      try {
         return Json.get().toJson(geofenceList);
      } catch (JsonProcessingException e) {
         e.printStackTrace();
         // Exceptions.propagate always throws, wrapping the checked exception in a
         // RuntimeException; the throw after it only ends the block for the compiler.
         Exceptions.propagate(e);
         throw null;
      }
   }

   /**
    * Returns one more than the largest tag id across every user's geofence, and never less than 1.
    * Example: ids 2 and 5 for one user and 3 for another give 6; an empty list gives 1.
    */
   public static long nextAvailableGeoTagId(List<UserGeofence> list) {
      int size = list.size();
      long nextId = 1L;
      for (int i = 0; i < size; i++) {
         UserGeofence geofence = list.get(i);
         int tagCount = geofence.geoTags.size();
         for (int j = 0; j < tagCount; j++) {
            long id = geofence.geoTags.get(j).id;
            if (id >= nextId) {
               nextId = id + 1L;
            }
         }
      }
      return nextId;
   }

   /**
    * Returns the stored tag list itself when found, so edits to it change the geofence. Otherwise
    * it returns Exceptions new empty list.
    */
   public static List<GeoTag> getGeoTagsForUser(long userPk, List<UserGeofence> list) {
      UserGeofence geofence = findUserGeofence(list, userPk);
      return geofence == null ? new ArrayList<>() : geofence.geoTags;
   }

   public static UserGeofence findUserGeofence(List<UserGeofence> list, long userPk) {
      if (list != null) {
         // Only the first geofence with the pk is returned; a null list or no match gives null.
         return Observable.from(list).filter(geofence -> geofence.pkUser == userPk).toBlocking().firstOrDefault(null);
      }
      return null;
   }

   // Pairs the user's geofence with its position in the list; null if there is none.
   public static Pair<UserGeofence, Integer> findUserGeofencePair(List<UserGeofence> list, long userPk) {
      return (Pair) Observable.from(list).compose(RxUtils.mapWithIndex()).toBlocking()
            .firstOrDefault(null, pair -> pair.first.pkUser == userPk);
   }
}
