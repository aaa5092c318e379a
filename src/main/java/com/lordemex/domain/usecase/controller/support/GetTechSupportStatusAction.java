package com.lordemex.domain.usecase.controller.support;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequests;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The current controller's technical support code, as the relay gives it (its session key for
 * support). An empty code means support is off.
 */
public class GetTechSupportStatusAction implements UseCase<String> {

    @Override
    public Observable<String> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeTechnicalSupportRequest(TechnicalSupportRequests::getTechnicalSupportSessionKey))
                .compose(RxUtils.applySchedulers());
    }
}
