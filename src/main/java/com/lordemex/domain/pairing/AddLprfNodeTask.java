/*
 * Asks the controller to add one node on its LPRF network. It builds an AddNodes action for
 * DeviceNum 4 with the given node type, node id and timeout, adds a fresh rand token, and sends it
 * through PairingRequests.sendPairModeRequest.
 */
package com.lordemex.domain.pairing;

import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AddLprfNodeTask implements UseCase<String> {
   private String nodeId;
   private String nodeType;
   private int timeoutSeconds;

   public AddLprfNodeTask(String nodeId, String nodeType, int timeoutSeconds) {
      this.nodeId = nodeId;
      this.nodeType = nodeType;
      this.timeoutSeconds = timeoutSeconds;
   }

   @Override
   public Observable<String> execute() {
      Map<String, String> params = new HashMap<>();
      params.put("id", "action");
      params.put("DeviceNum", "4");
      params.put("serviceId", "urn:micasaverde-com:serviceId:LPRFNetwork1");
      params.put("action", "AddNodes");
      params.put("NodeType", this.nodeType);
      params.put("NodeId", this.nodeId);
      // The timeout is sent as its decimal string, so 60 becomes "60".
      params.put("Timeout", String.valueOf(this.timeoutSeconds));
      params.put("rand", PairingRequests.generateRandomToken());
      return PairingRequests.sendPairModeRequest(params);
   }
}
