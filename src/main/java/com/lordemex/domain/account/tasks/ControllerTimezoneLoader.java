package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class ControllerTimezoneLoader implements UseCase<SysInfoModel> {
    @Override
    public e_2<SysInfoModel> execute() {
        Controller controller = Injection.provideController();
        if (controller == null) {
            // With no controller an empty SysInfoModel is supplied instead of an error.
            return e_2.U(new SysInfoModel());
        } else {
            // The throwable lambda also yields an empty SysInfoModel, so both branches share the
            // same fallback.
            return e_2.U(controller)
                    .H(activeController -> activeController.getControllerConnectionService()
                            .executeControllerRequest(ControllerRequests::getControllerTimezone))
                    .h0(throwable -> new SysInfoModel())
                    .f(RxUtils.applyNewThread());
        }
    }

}
