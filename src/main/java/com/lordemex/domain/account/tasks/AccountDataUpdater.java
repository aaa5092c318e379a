/*
 * Sends the given account data to the credentials service of the most recently used account and
 * reduces the outcome to a single Boolean: true for any response, false for any request error or
 * when there is no account.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class AccountDataUpdater implements UseCase<Boolean> {

    /**
     * Payload passed to updateAccountData on each execute call.
     */
    private final AccountData accountData;

    public AccountDataUpdater(AccountData accountData) {
        this.accountData = accountData;
    }

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService()
                    .updateAccountData(accountData)
                    .map(response -> true)     // success
                    .onErrorReturn(err -> false)        // failure
                    .compose(RxUtils.applySchedulers());
        }
        return Observable.just(false);
    }
}
