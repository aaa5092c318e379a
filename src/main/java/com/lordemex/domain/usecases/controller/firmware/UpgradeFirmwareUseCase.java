/*
 * Resolves the current controller, takes its connection service and runs upgradeUnitFirmware() as
 * a controller request on the RxUtils schedulers; it takes no arguments, so it relies on a
 * download requested earlier, as by DownloadFirmwareUseCase.
 */
package com.lordemex.domain.usecases.controller.firmware;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Tells the current controller to install the firmware it has downloaded.
 */
public class UpgradeFirmwareUseCase implements UseCase<Void> {

    @Override
    public Observable<Void> execute() {
        // The stream is typed Void, so callers learn only whether the request completed or failed.
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(
                        (ControllerRequests controllerRequests) -> controllerRequests.upgradeUnitFirmware()))
                .compose(RxUtils.applySchedulers());
    }
}
