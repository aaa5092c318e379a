package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.ArrayList;

import n.e_2;

public class AccountUsersLoader implements UseCase<AccountUsersList> {

    @Override
    public e_2<AccountUsersList> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService()
                    .getAccountUsers()
                    .f(RxUtils.applySchedulers());
        }
        // Without a last account an empty user list, not null, is passed on.
        return e_2.U(new AccountUsersList(new ArrayList<>()));
    }
}
