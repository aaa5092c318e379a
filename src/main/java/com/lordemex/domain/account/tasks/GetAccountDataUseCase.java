/*
 * Fetches AccountData for the last signed-in account. Any error becomes a null item, so
 * subscribers must handle null instead of onError.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetAccountDataUseCase implements UseCase<AccountData> {

    @Override
    public Observable<AccountData> execute() {
        // The last account is not null-checked before its credentials service is used.
        return Injection.provideAccounts().getLastAccount().getCredentialsService().getAccountData()
                .onErrorReturn(throwable -> null)
                .compose(RxUtils.applySchedulers());
    }
}
