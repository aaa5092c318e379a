package com.lordemex.domain.geofence.usecase;

import java.util.List;

import n.n.f_2;

/**
 * Drops the result of the user data update and passes on the geofence list.
 */
public final class DeleteGeofenceContinuation implements f_2 {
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
