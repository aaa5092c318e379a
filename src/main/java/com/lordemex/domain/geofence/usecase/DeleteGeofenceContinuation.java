package com.lordemex.domain.geofence.usecase;

import java.util.List;

import rx.functions.Func1;

/**
 * Drops the result of the user data update and passes on the geofence list.
 */
public final class DeleteGeofenceContinuation implements Func1 {
   /**
    * Stored as given, not copied, so later changes to the list are seen downstream.
    */
   public final List list;

   public DeleteGeofenceContinuation(List list) {
      this.list = list;
   }

   @Override
   public final Object call(Object o) {
      return this.list;
   }
}
