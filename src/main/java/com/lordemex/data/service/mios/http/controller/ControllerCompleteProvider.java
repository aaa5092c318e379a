package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.models.configuration.Controller;

import rx.Observable;

/**
 * The complete model (details and servers) of the connected legacy controller, as last loaded
 * from the account servers.
 */
public interface ControllerCompleteProvider {

    /**
     * Emits the current model, if one was loaded, and every later one.
     */
    Observable<Controller.Complete> getControllerObservable();

    /**
     * Null until the model was loaded once.
     */
    Controller.Complete getCurrentValue();

    /**
     * Loads the model again; the result is emitted to the subscribers.
     */
    void refresh();

    /**
     * The controller's entry in the account's controller list, the one the model is loaded for.
     */
    Controller.Simple getControllerSimple();
}
