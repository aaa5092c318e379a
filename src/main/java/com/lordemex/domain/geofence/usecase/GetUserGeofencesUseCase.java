/*
 * Reads the geofence list from the account's user data in one of two ways. getUserGeofences reads
 * it synchronously and returns null when there is no user data. execute streams it from
 * AccountDevicesSource with the RxUtils schedulers applied, and the save and delete use cases pick
 * which emission they use.
 */
package com.lordemex.domain.geofence.usecase;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;

import java.util.List;

import rx.Observable;

public class GetUserGeofencesUseCase implements UseCase<List<UserGeofence>> {
   public static List<UserGeofence> getUserGeofences() {
      HttpUserData data = AccountDevicesSource.getUserData();
      if (data == null) {
         return null;
      }
      return data.userGeofences;
   }

   @Override
   public Observable<List<UserGeofence>> execute() {
      return new AccountDevicesSource().execute().map(data -> data.userGeofences).compose(RxUtils.applySchedulers());
   }
}
