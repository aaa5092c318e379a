/*
 * Starts Z-Wave node inclusion for a kit device. It sends the shared AddNodes parameters, with
 * IgnoreSecurity when the device is one of the listed types, plus a PK_KitDevice entry, as a
 * pair-mode request.
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import java.util.Map;

import rx.Observable;

public class AddKitDeviceTask implements UseCase<String> {
   private final String pkKitDevice;

   public AddKitDeviceTask(String pkKitDevice) {
      this.pkKitDevice = pkKitDevice;
   }

   @Override
   public Observable<String> execute() {
      Map<String, String> params = PairingRequests.buildAddNodesParams(this.pkKitDevice);
      params.put("PK_KitDevice", this.pkKitDevice);
      return PairingRequests.sendPairModeRequest(params);
   }
}
