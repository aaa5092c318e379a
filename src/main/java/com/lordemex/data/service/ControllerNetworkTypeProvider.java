package com.lordemex.data.service;

import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;

import rx.Observable;

/**
 * The network type of the connected controller, as it last reported it.
 */
public interface ControllerNetworkTypeProvider {

    /**
     * Null while the controller has not reported it yet.
     */
    ControllerNetworkType getControllerNetworkType();

    Observable<ControllerNetworkType> getControllerNetworkTypeObservable();

    void refreshControllerNetworkType();
}
