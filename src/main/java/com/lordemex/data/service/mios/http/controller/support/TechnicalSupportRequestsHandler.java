/*
 * Fetches the controller's technical support session key through the shared request handler's
 * relay-only path, addressing the controller by its key. The key is later sent with pairing mode
 * changes.
 */
package com.lordemex.data.service.mios.http.controller.support;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.BaseRequestsHandler;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import rx.Observable;

/**
 * Asks the relay server for the controller's technical support session key.
 */
public class TechnicalSupportRequestsHandler extends BaseRequestsHandler<RelayRequests> implements TechnicalSupportRequests {
    /**
     * The shared handler also receives this key; it is kept here as well to fill the request's
     * path.
     */
    private final String controllerPK;

    public TechnicalSupportRequestsHandler(RelayServersProvider relayServersProvider, Configuration configuration,
                                           String controllerPK) {
        // RelayRequests.class is the Retrofit interface that the base handler builds its requests
        // from.
        super(relayServersProvider, configuration, controllerPK, RelayRequests.class);
        this.controllerPK = controllerPK;
    }

    @Override
    public Observable<String> getTechnicalSupportSessionKey() {
        // Sent only to the relay, never to the controller's LAN address.
        return executeRelayOnlyRequest(relayRequests -> relayRequests.getTechnicalSupportSessionKey(controllerPK));
    }
}
