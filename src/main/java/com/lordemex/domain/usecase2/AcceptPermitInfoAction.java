/*
 * Sends acceptance of a permit code for a device through a MiosRapidResponse client for the last
 * account and reports the outcome as a Boolean.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AcceptPermitInfoAction implements UseCase<Boolean> {
    private String deviceId;
    private int permitCode;

    public AcceptPermitInfoAction(String deviceId, int permitCode) {
        this.deviceId = deviceId;
        this.permitCode = permitCode;
    }

    @Override
    public Observable<Boolean> execute() {
        return new MiosRapidResponse(Injection.provideAccounts().getLastAccount().getConfiguration())
                .setAcceptPermitInfo(deviceId, new ServicesStatusRequest.AcceptPermitInfo(permitCode))
                .map(result -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE)
                .compose(RxUtils.applySchedulers());
    }
}
