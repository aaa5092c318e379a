package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class OpenZigbeeNetworkJoinTask implements UseCase<String> {
   @Override
   public e_2<String> execute() {
      // Sends the same request as OpenZigbeeJoinTask, with fresh parameters.
      return PairingRequests.sendPairModeRequest(PairingRequests.buildOpenJoinParams());
   }
}
