package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;

import java.util.List;

import rx.functions.Func1;

/**
 * Drops the result of the user data update and passes on the geofence list.
 */
public final class DeleteGeofenceContinuation implements Func1<Object, List<UserGeofence>> {
   /**
    * Stored as given, not copied, so later changes to the list are seen downstream.
    */
   public final List<UserGeofence> list;

   public DeleteGeofenceContinuation(List<UserGeofence> list) {
      this.list = list;
   }

   @Override
   public final List<UserGeofence> call(Object o) {
      return this.list;
   }
}
