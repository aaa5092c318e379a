/*
 * Provides the signed-in account's user data stream, optionally forcing a reload first. It
 * resolves the account through AccountUseCase, moves to the io scheduler and then returns the
 * account's UserAccountDataHolder observable; with no account it emits null.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.UserAccountDataHolder;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.AccountUseCase;

import rx.Observable;

public class UserAccountDataLoader implements UseCase<UserAccountData> {

    private final boolean refresh;

    public UserAccountDataLoader(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public Observable<UserAccountData> execute() {
        return new AccountUseCase().execute()
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(account -> {
                    if (account == null) {
                        return Observable.just(null);
                    } else {
                        UserAccountDataHolder dataHolder = account.getUserAccountDataHolder();
                        // refresh() is called before the holder's observable is obtained, and it
                        // runs on the io thread because of the observeOn above.
                        if (refresh) {
                            dataHolder.refresh();
                        }
                        return dataHolder.getUserAccountDataObservable();
                    }
                })
                .compose(RxUtils.applySchedulers());
    }
}
