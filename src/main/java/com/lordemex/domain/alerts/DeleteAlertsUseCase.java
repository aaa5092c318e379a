/*
 * Deletes the alerts named in one id string through the last account's credentials service and
 * reports the outcome as a Boolean.
 */
package com.lordemex.domain.alerts;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class DeleteAlertsUseCase implements UseCase<Boolean> {
    private final String alertIds;

    public DeleteAlertsUseCase(String alertIds) {
        this.alertIds = alertIds;
    }

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        // Each item the request emits maps to true and any error maps to false, so only a missing
        // account reaches onError.
        return account != null ? account.getCredentialsService().deleteAlerts(alertIds).compose(RxUtils.applySchedulers())
                               .map(result -> true)
                               .onErrorReturn(throwable -> false) : Observable.error(new NullPointerException("null last account!"));
    }
}
