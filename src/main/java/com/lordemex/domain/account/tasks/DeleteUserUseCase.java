/*
 * Deletes the user with userPk through the last account's credentials service. With no signed-in
 * account, it emits null, and no scheduler is applied here.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class DeleteUserUseCase implements UseCase<Void> {
    private final long userPk;

    public DeleteUserUseCase(long pk) {
        this.userPk = pk;
    }

    @Override
    public Observable<Void> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.getCredentialsService().deleteUser(userPk);
        }
        return Observable.just(null);
    }
}
