/*
 * Sends the Z-Wave AddNodes pair-mode request without a kit device, with Timeout changed from "0"
 * to "1".
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import java.util.Map;

import rx.Observable;

public class StartZWaveInclusionTask implements UseCase<String> {
   @Override
   public Observable<String> execute() {
      Map<String, String> params = PairingRequests.buildAddNodesParams(null);
      params.put("Timeout", "1");
      return PairingRequests.sendPairModeRequest(params);
   }
}
