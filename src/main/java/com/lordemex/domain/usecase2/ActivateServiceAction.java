/*
 * Activates a service by sending the given request through a MiosRapidResponse client built with
 * the last account's configuration and the timeout value 70 held in the field below.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.services.ActivateServiceRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ActivateServiceAction implements UseCase<Void> {

    private final ActivateServiceRequest.Request request;
    private Long timeout = new Long(70L);

    public ActivateServiceAction(ActivateServiceRequest.Request request) {
        this.request = request;
    }

    @Override
    public Observable<Void> execute() {
        return new MiosRapidResponse(Injection.provideAccounts().getLastAccount().getConfiguration(), timeout)
                .activateService(request)
                .retry(3L)
                .compose(RxUtils.applySchedulers());
    }

}
