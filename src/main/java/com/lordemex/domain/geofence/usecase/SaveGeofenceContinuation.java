package com.lordemex.domain.geofence.usecase;

import java.util.List;

import rx.functions.Func1;

/**
 * Drops the result of the user data update and passes on the geofence list.
 */
public final class SaveGeofenceContinuation implements Func1 {
   public final List list;

   public SaveGeofenceContinuation(List list) {
      this.list = list;
   }

   /**
    * The argument is ignored; the same list reference is returned on every call.
    */
   @Override
   public final Object call(Object o) {
      return this.list;
   }
}
