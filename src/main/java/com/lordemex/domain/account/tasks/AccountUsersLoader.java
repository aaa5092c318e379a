/*
 * Fetches the user list of the last account through its credentials service on the shared
 * schedulers. Without an account it emits an empty AccountUsersList, so that case gives an empty
 * list rather than null or an error. Request errors are not caught and reach the subscriber.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.ArrayList;

import rx.Observable;

public class AccountUsersLoader implements UseCase<AccountUsersList> {

    @Override
    public Observable<AccountUsersList> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService()
                    .getAccountUsers()
                    .compose(RxUtils.applySchedulers());
        }
        return Observable.just(new AccountUsersList(new ArrayList<>()));
    }
}
