package com.lordemex.domain.usecase.connection;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The account last logged in to, read when subscribed; null when there is none.
 */
public class AccountUseCase implements UseCase<Account> {

    @Override
    public Observable<Account> execute() {
        return Observable.fromCallable(() -> Injection.provideAccounts().getLastAccount());
    }
}
