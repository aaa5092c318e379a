/*
 * Sends one geofence event, given by id and event type, through the geo fence operations of the
 * controller from Injection.provideNonNullController. The request runs via RxUtils.applyNewThread,
 * and the id and type are passed on unchanged.
 */
package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.geofence.model.GeofenceEventType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class SendGeofenceEventUseCase implements UseCase<Void> {
   private final String geofenceId;
   private final GeofenceEventType eventType;

   public SendGeofenceEventUseCase(String geofenceId, GeofenceEventType eventType) {
      this.geofenceId = geofenceId;
      this.eventType = eventType;
   }

   @Override
   public Observable<Void> execute() {
      return Injection.provideNonNullController().map(Controller::getGeoFenceOperations)
            .flatMap(operations -> operations.sendGeoFenceEvent(geofenceId, eventType)).compose(RxUtils.applyNewThread());
   }
}
