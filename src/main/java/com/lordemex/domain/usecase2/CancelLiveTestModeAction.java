/*
 * Cancels live test mode for a device by sending its id and test token through a MiosRapidResponse
 * client for the last account, reporting the outcome as a Boolean.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class CancelLiveTestModeAction implements UseCase<Boolean> {
    private String deviceId;
    private String testToken;

    public CancelLiveTestModeAction(String deviceId, String testToken) {
        this.deviceId = deviceId;
        this.testToken = testToken;
    }

    @Override
    public Observable<Boolean> execute() {
        return new MiosRapidResponse(Injection.provideAccounts().getLastAccount().getConfiguration())
                .cancelLiveTestMode(new ServicesStatusRequest.CancelLiveTestMode(deviceId, testToken))
                .map(result -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE)
                .compose(RxUtils.applySchedulers());
    }
}
