package com.lordemex.data.service.mios.http.controller.variable;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.BaseRequestsHandler;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import n.e_2;

/**
 * Each method forwards its arguments unchanged to the matching RelayRequests call through
 * executeRequest. No validation or encoding happens here.
 */
public class UserDataVariableRequestsHandler extends BaseRequestsHandler<RelayRequests> implements UserDataVariableRequests {

    public UserDataVariableRequestsHandler(final RelayServersProvider relayServersProvider, final Configuration configuration, final String controllerKey) {
        // controllerKey goes to the base class together with the RelayRequests type used for every
        // call.
        super(relayServersProvider, configuration, controllerKey, RelayRequests.class);
    }

    @Override
    public e_2<String> getModesVariables() {
        return executeRequest(RelayRequests::getModesVariables);
    }

    @Override
    public e_2<String> getVariable(final String deviceId, final String serviceId, final String variableName) {
        return executeRequest((relayRequests) -> relayRequests.getVariable(deviceId, serviceId, variableName));
    }

    @Override
    public e_2<Void> setModeVariables(final String data) {
        return executeRequest((relayRequests) -> relayRequests.setModeVariables(data));
    }

    @Override
    public e_2<Void> setVariable(final String deviceId, final String serviceId, final String variableName, final String value) {
        return executeRequest((relayRequests) -> relayRequests.setVariable(deviceId, serviceId, variableName, value));
    }
}
