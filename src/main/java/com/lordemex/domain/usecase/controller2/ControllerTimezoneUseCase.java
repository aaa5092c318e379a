/*
 * Resolves the current controller with Injection.provideNonNullController, maps it to its
 * connection service and runs getControllerTimezones as a controller request through it; the list
 * it returns is emitted on the schedulers RxUtils.applySchedulers sets.
 */
package com.lordemex.domain.usecase.controller2;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.configuration.ControllerTimezone;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

/**
 * The time zones the current controller's firmware offers, in the given firmware language.
 */
public class ControllerTimezoneUseCase implements UseCase<List<ControllerTimezone>> {

    /**
     * The language is fixed per instance, so asking in another language needs a new use case.
     */
    private final String firmwareLanguage;

    public ControllerTimezoneUseCase(String firmwareLanguage) {
        this.firmwareLanguage = firmwareLanguage;
    }

    @Override
    public Observable<List<ControllerTimezone>> execute() {
        // The language is read inside the request lambda, so it is passed on exactly as the
        // constructor received it.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(
                        (ControllerRequests controllerRequests) -> controllerRequests.getControllerTimezones(firmwareLanguage)))
                .compose(RxUtils.applySchedulers());
    }
}
