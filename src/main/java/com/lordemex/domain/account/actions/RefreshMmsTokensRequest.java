/*
 * Refreshes the MMS tokens of the most recent account and turns the outcome into a flag: true for
 * a non-null configuration, false for a null one or for any error.
 */
package com.lordemex.domain.account.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class RefreshMmsTokensRequest implements UseCase<Boolean> {
    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        return Injection.provideAccounts().getLastAccount().getCredentialsService().refreshMMSTokens().compose(RxUtils.applySchedulers()).map(configuration -> configuration != null).onErrorReturn(e -> Boolean.FALSE);
    }
}
