package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;

public class DeleteUserUseCase implements UseCase<Void> {
    private final long userPk;

    public DeleteUserUseCase(long pk) {
        this.userPk = pk;
    }

    @Override
    public e_2<Void> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        // With no last account, no request is made.
        if (account != null) {
            return account.getCredentialsService().deleteUser(userPk);
        }
        return e_2.U(null);
    }
}
