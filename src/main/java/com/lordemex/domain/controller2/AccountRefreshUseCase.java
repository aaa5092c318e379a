package com.lordemex.domain.controller2;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Asks the auth server for a new identity of the last account and hands it to the account and its
 * controllers, so that changes made on the server (users, permissions) are seen here.
 */
public class AccountRefreshUseCase implements UseCase<Void> {

    @Override
    public Observable<Void> execute() {
        Accounts accounts = Injection.provideAccounts();
        Account account = accounts.getLastAccount();
        if (account == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        return account.getCredentialsService()
                .refreshMMSTokens()
                .map(configuration -> {
                    accounts.updateLastAccount(configuration);
                    return (Void) null;
                })
                .compose(RxUtils.applySchedulers());
    }
}
