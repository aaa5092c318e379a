/*
 * Serializes a permit code and timeout into PermitInfo JSON and stores it for the current
 * controller device under the PermitInfo key. The outcome is reported as a Boolean: true for any
 * reply, false on a request error.
 */
package com.lordemex.domain.usecase2;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class PutPermitInfoAction implements UseCase<Boolean> {
    private static String permitInfoKey = "PermitInfo";
    private final String permitCode;
    private final Long permitTimeout;

    public PutPermitInfoAction(String permitCode, Long permitTimeout) {
        this.permitCode = permitCode;
        this.permitTimeout = permitTimeout;
    }

    @Override
    public Observable<Boolean> execute() {
        String permitInfoJson = "";
        // Serialization runs when execute() is called, before any subscription; if it throws, the
        // stack trace is printed and the request is sent with the initial empty string.
        try {
            permitInfoJson = Json.get().toJson(new ServicesStatusRequest.PermitInfo(permitCode, permitTimeout));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // The controller device is read on each execute() call, so the value is stored for
        // whichever controller is current at that moment.
        return Injection.provideAccounts().getLastAccount().getCredentialsService()
                .putPermitInfo(Injection.provideController().getController().pKDevice, permitInfoKey, permitInfoJson)
                .map(result -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE)
                .compose(RxUtils.applySchedulers());
    }
}
