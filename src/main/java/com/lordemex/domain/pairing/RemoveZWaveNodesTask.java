/*
 * Reuses the Z-Wave AddNodes parameters without a kit device, switches the action to RemoveNodes,
 * and sends the pair-mode request.
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import java.util.Map;

import rx.Observable;

public class RemoveZWaveNodesTask implements UseCase<String> {
   @Override
   public Observable<String> execute() {
      Map<String, String> params = PairingRequests.buildAddNodesParams(null);
      params.put("action", "RemoveNodes");
      return PairingRequests.sendPairModeRequest(params);
   }
}
