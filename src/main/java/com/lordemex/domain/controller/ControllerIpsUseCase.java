package com.lordemex.domain.controller;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class ControllerIpsUseCase implements UseCase<ControllerReportedIps> {

    @Override
    public e_2<ControllerReportedIps> execute() {
        return Injection.provideController().getControllerConnectionService().executeControllerRequest(
                ControllerRequests::getControllerIps).f(RxUtils.applySchedulers());
    }
}
