/*
 * Sends the Zigbee OpenJoin pair-mode request from PairingRequests and emits the reply string.
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class OpenZigbeeJoinTask implements UseCase<String> {
   @Override
   public Observable<String> execute() {
      return PairingRequests.sendPairModeRequest(PairingRequests.buildOpenJoinParams());
   }
}
