/*
 * Posts a list of pin management center request models to the controller and emits the list of
 * status models it returns, going through the controller's connection service with the shared
 * scheduler transform.
 */
package com.lordemex.domain.pincodes;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class PinManagementStatusRequest implements UseCase<List<PinManagementStatusModel>> {

    private final List<RequestPinManagementCenterModel> models;

    public PinManagementStatusRequest(List<RequestPinManagementCenterModel> models) {
        // Keeps the caller's list itself rather than a copy, so changes made to it before the
        // request is posted are sent.
        this.models = models;
    }

    @Override
    public Observable<List<PinManagementStatusModel>> execute() {
        return Injection.provideNonNullController()
                .map(controller -> controller.getControllerConnectionService())
                .flatMap(controllerConnectionService -> controllerConnectionService.executeControllerRequest(controllerRequests ->
                        controllerRequests.postDataPinManagementCenter(models)))
                .compose(RxUtils.applySchedulers());
    }
}
