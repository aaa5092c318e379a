/*
 * Resolves the current controller, takes its connection service and runs
 * downloadUnitFirmware(firmwareUrl) as a controller request, emitting the String answer on the
 * RxUtils schedulers.
 */
package com.lordemex.domain.usecases.controller.firmware;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Asks the current controller to download the firmware found at the given address; emits the
 * controller's answer.
 */
public class DownloadFirmwareUseCase implements UseCase<String> {

    /**
     * The address is fixed per instance and passed on as given, with no check here.
     */
    private final String firmwareUrl;

    public DownloadFirmwareUseCase(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    @Override
    public Observable<String> execute() {
        // Installing is a separate request, UpgradeFirmwareUseCase, which acts on the firmware
        // this one has the controller download.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(
                        (ControllerRequests controllerRequests) -> controllerRequests.downloadUnitFirmware(firmwareUrl)))
                .compose(RxUtils.applySchedulers());
    }
}
