/*
 * Changes the password of the last signed-in account, passes failures through
 * HttpErrorUtils.mapChangePasswordError and applies the RxUtils schedulers.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import rx.Observable;

public class ChangePasswordUseCase implements UseCase<Boolean> {
    private final String oldPassword;
    private final String newPassword;

    public ChangePasswordUseCase(String oldPassword, String password) {
        this.newPassword = password;
        this.oldPassword = oldPassword;
    }

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        // With no signed-in account, the NullPointerException is delivered as an Observable error
        // rather than thrown to the caller.
        if (account != null) {
            return account.changePassword(oldPassword, newPassword)
                    .onErrorResumeNext(HttpErrorUtils::mapChangePasswordError)
                    .compose(RxUtils.applySchedulers());
        }
        return Observable.error(new NullPointerException("null last account!"));
    }
}
