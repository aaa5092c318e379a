package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.UserAccountDataHolder;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.AccountUseCase;

import n.e_2;

public class UserAccountDataLoader implements UseCase<UserAccountData> {

    private final boolean refresh;

    public UserAccountDataLoader(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public e_2<UserAccountData> execute() {
        return new AccountUseCase().execute()
                .c0(n.s.a.c())
                .H(account -> {
                    // A null account is passed on as null data.
                    if (account == null) {
                        return e_2.U(null);
                    } else {
                        UserAccountDataHolder dataHolder = account.getUserAccountDataHolder();
                        // Refresh runs before the observable is taken, on every execution of a
                        // loader built with refresh set.
                        if (refresh) {
                            dataHolder.refresh();
                        }
                        return dataHolder.getUserAccountDataObservable();
                    }
                })
                .f(RxUtils.applySchedulers());
    }
}
