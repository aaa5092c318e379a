/*
 * Implements the variable requests by handing each call, as a function of the RelayRequests
 * Retrofit interface, to executeRequest inherited from BaseRequestsHandler, which returns the
 * resulting Observable.
 */
package com.lordemex.data.service.mios.http.controller.variable;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.BaseRequestsHandler;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import rx.Observable;

public class UserDataVariableRequestsHandler extends BaseRequestsHandler<RelayRequests> implements UserDataVariableRequests {

    public UserDataVariableRequestsHandler(final RelayServersProvider relayServersProvider, final Configuration configuration, final String controllerKey) {
        // Passes RelayRequests.class so the base handler works with that request interface.
        super(relayServersProvider, configuration, controllerKey, RelayRequests.class);
    }

    @Override
    public Observable<String> getModesVariables() {
        // A method reference fits here because no arguments are bound; the other methods capture
        // theirs in a lambda.
        return executeRequest(RelayRequests::getModesVariables);
    }

    @Override
    public Observable<String> getVariable(final String deviceId, final String serviceId, final String variableName) {
        return executeRequest((relayRequests) -> relayRequests.getVariable(deviceId, serviceId, variableName));
    }

    @Override
    public Observable<Void> setModeVariables(final String data) {
        return executeRequest((relayRequests) -> relayRequests.setModeVariables(data));
    }

    @Override
    public Observable<Void> setVariable(final String deviceId, final String serviceId, final String variableName, final String value) {
        return executeRequest((relayRequests) -> relayRequests.setVariable(deviceId, serviceId, variableName, value));
    }
}
