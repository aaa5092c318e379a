package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class OpenZigbeeJoinTask implements UseCase<String> {
   @Override
   public e_2<String> execute() {
      // Parameters are built per call, so each request gets a new rand.
      return PairingRequests.sendPairModeRequest(PairingRequests.buildOpenJoinParams());
   }
}
