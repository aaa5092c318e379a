package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.retrofit.MiosRelayController;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import rx.Observable;
import rx.functions.Func1;

/**
 * Base of the legacy controller request handlers: each owns a RelayRequestExecutor for its Retrofit
 * service type, which picks the LAN address or a relay server and retries on the others.
 */
public abstract class BaseRequestsHandler<T> {
    private final RelayRequestExecutor<T> relayRequestsExecutor;

    protected BaseRequestsHandler(RelayServersProvider relayServersProvider, Configuration configuration,
                                  String controllerPK, Class<T> requestsServiceClass) {
        relayRequestsExecutor = new RelayRequestExecutor<>(relayServersProvider, configuration, controllerPK,
                requestsServiceClass, new RelayURLPathFormatter());
    }

    protected <Z> Observable<Z> executeRequest(Func1<T, Observable<Z>> execution) {
        return relayRequestsExecutor.executeControllerRequest(execution);
    }

    protected <Z> Observable<Z> executeRelayOnlyRequest(Func1<MiosRelayController, Observable<Z>> execution) {
        return relayRequestsExecutor.executeRelayOnlyRequest(execution);
    }

    public RelayRequestExecutor<T> getRelayRequestsExecutor() {
        return relayRequestsExecutor;
    }

    public void updateConfiguration(Configuration configuration) {
        relayRequestsExecutor.updateConfiguration(configuration);
    }
}
