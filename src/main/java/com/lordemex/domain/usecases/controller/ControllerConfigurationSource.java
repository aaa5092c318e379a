package com.lordemex.domain.usecases.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.models.configuration.Controller;

import rx.Observable;

/**
 * The configuration of the current controller (its details among them), asked anew from the
 * server on each observe().
 */
public class ControllerConfigurationSource {

    public Observable<Controller.Complete> observe() {
        com.lordemex.data.accounts.Controller controller = Injection.provideController();
        if (controller == null) {
            return Observable.error(new RuntimeException("Controller is null"));
        }
        ControllerCompleteProvider provider = controller.getControllerCompleteProvider();
        provider.refresh();
        return provider.getControllerObservable();
    }
}
