package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import n.e_2;

public class ChangePasswordUseCase implements UseCase<Boolean> {
    private final String oldPassword;
    private final String newPassword;

    /**
     * Argument order is old password first, then the new one.
     */
    public ChangePasswordUseCase(String oldPassword, String password) {
        this.newPassword = password;
        this.oldPassword = oldPassword;
    }

    @Override
    public e_2<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            return account.changePassword(oldPassword, newPassword)
                    .g0(HttpErrorUtils::mapChangePasswordError)
                    .f(RxUtils.applySchedulers());
        }
        // No last account gives an error result rather than a synchronous exception.
        return e_2.B(new NullPointerException("null last account!"));
    }
}
