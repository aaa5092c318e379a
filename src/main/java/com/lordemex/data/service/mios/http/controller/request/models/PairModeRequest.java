package com.lordemex.data.service.mios.http.controller.request.models;

import java.util.HashMap;
import java.util.Map;

/**
 * A change of the controller's pairing mode (inclusion, exclusion, kit device pairing). The pairing
 * parameters are sent together with the controller's device key and the technical support session
 * key that authorises the change.
 */
public class PairModeRequest {
    public final Map<String, String> queryParams;

    public PairModeRequest(String pkDevice, String sessionKey, Map<String, String> params) {
        queryParams = new HashMap<>();
        if (params != null) {
            queryParams.putAll(params);
        }
        queryParams.put("PK_Device", pkDevice);
        queryParams.put("session", sessionKey);
    }
}
