package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;

import java.util.List;

import rx.functions.Func1;

/**
 * Drops the result of the user data update and passes on the geofence list.
 */
public final class SaveGeofenceContinuation implements Func1<Object, List<UserGeofence>> {
   public final List<UserGeofence> list;

   public SaveGeofenceContinuation(List<UserGeofence> list) {
      this.list = list;
   }

   /**
    * The argument is ignored; the same list reference is returned on every call.
    */
   @Override
   public final List<UserGeofence> call(Object o) {
      return this.list;
   }
}
