/*
 * Fetches the IP addresses reported by the injected controller by running the getControllerIps
 * request through its connection service. The shared schedulers are applied to the result.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ControllerIpsUseCase implements UseCase<ControllerReportedIps> {

    @Override
    public Observable<ControllerReportedIps> execute() {
        return Injection.provideController().getControllerConnectionService().executeControllerRequest(
                ControllerRequests::getControllerIps).compose(RxUtils.applySchedulers());
    }
}
