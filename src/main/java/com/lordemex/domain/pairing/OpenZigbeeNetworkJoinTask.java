/*
 * Sends the same Zigbee OpenJoin request as OpenZigbeeJoinTask, built fresh with a new rand token.
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class OpenZigbeeNetworkJoinTask implements UseCase<String> {
   @Override
   public Observable<String> execute() {
      return PairingRequests.sendPairModeRequest(PairingRequests.buildOpenJoinParams());
   }
}
