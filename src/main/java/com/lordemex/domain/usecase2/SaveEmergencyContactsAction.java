/*
 * Sends the given request to save emergency contacts through a MiosRapidResponse client built from
 * the last account's configuration, with the shared RxUtils schedulers applied.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosRapidResponse;
import com.lordemex.data.service.mios.models.services.EditEmergencyContactsRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class SaveEmergencyContactsAction implements UseCase<Void> {
    private final EditEmergencyContactsRequest.Request request;

    public SaveEmergencyContactsAction(EditEmergencyContactsRequest.Request request) {
        this.request = request;
    }

    @Override
    public Observable<Void> execute() {
        // The Void result only signals completion or error, and a failed request is passed on
        // without retry.
        return new MiosRapidResponse(Injection.provideAccounts().getLastAccount().getConfiguration())
                .saveEmergencyContacts(request)
                .compose(RxUtils.applySchedulers());
    }
}
