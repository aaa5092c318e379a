/*
 * Builds parameter maps for controller pair-mode actions and sends them. sendPairModeRequest first
 * gets a technical support session key, then sends a PairModeRequest carrying the controller's pk
 * device, that key and the parameters. Each builder adds a new rand token and returns a mutable
 * HashMap that callers may extend or override before sending.
 */
package com.lordemex.domain.pairing;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.http.controller.request.models.PairModeRequest;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequests;
import com.lordemex.data.utils.ParseUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;

public final class PairingRequests {
   // Kit devices that are added with security ignored.
   static final List<String> ignoreSecurityNodeTypes = Arrays.asList("6651", "7681");

   public static Observable<String> sendPairModeRequest(Map<String, String> params) {
      // The connection service is looked up when the method is called. Both requests go through it
      // in order, because the pair-mode request needs the session key from the first.
      ControllerConnectionService connectionService = Injection.provideController().getControllerConnectionService();
      return connectionService.executeTechnicalSupportRequest(TechnicalSupportRequests::getTechnicalSupportSessionKey)
            .map(ParseUtils::removeNewLines).map(NoOpStringFunction.INSTANCE)
            .flatMap(sessionKey -> connectionService.executeControllerRequest(requests -> requests.changePairMode(
                  new PairModeRequest(getControllerPkDevice(), sessionKey, params))));
   }

   static Map<String, String> buildAddNodesParams(String kitDevice) {
      Map<String, String> params = new HashMap<>();
      params.put("id", "lu_action");
      params.put("InclusionMode", "LowPower");
      params.put("NodeType", "1");
      params.put("Timeout", "0");
      params.put("Multiple", "1");
      params.put("ControllerShift", "0");
      params.put("serviceId", "urn:micasaverde-com:serviceId:ZWaveNetwork1");
      params.put("DeviceNum", "1");
      params.put("Reload", "0");
      // A null kit device, as the inclusion and removal tasks pass, matches no listed type, so
      // IgnoreSecurity is left out.
      if (ignoreSecurityNodeTypes.contains(kitDevice)) {
         params.put("IgnoreSecurity", "1");
      }
      params.put("action", "AddNodes");
      params.put("rand", generateRandomToken());
      return params;
   }

   static Map<String, String> buildOpenJoinParams() {
      Map<String, String> params = new HashMap<>();
      params.put("id", "lu_action");
      params.put("action", "OpenJoin");
      params.put("Duration", "60");
      params.put("serviceId", "urn:micasaverde-com:serviceId:ZigbeeNetwork1");
      params.put("DeviceNum", "6991");
      params.put("rand", generateRandomToken());
      return params;
   }

   static String getControllerPkDevice() {
      // This is called inside the flatMap, so it reads the last account's last controller at the
      // time the session key arrives.
      return Injection.provideAccounts().getLastAccount().getLastController().getController().pKDevice;
   }

   public static Map<String, String> buildReloadParams() {
      Map<String, String> params = new HashMap<>();
      params.put("id", "lu_reload");
      params.put("rand", generateRandomToken());
      return params;
   }

   // Random fraction sent as the request's "rand" parameter.
   public static String generateRandomToken() {
      Double random = Math.abs(new Random().nextDouble());
      // nextDouble returns a value in [0, 1), so subtracting the nearest whole number and taking
      // the absolute value folds the result into [0, 0.5]. For example, 0.3 stays 0.3, while 0.8
      // becomes about 0.2.
      double value = random;
      return String.valueOf(Math.abs(value - Math.rint(value)));
   }
}
