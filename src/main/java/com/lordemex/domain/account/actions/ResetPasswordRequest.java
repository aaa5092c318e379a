/*
 * Resets the password for a username through Accounts and reports the outcome as a flag: true when
 * the call emits, false when it fails.
 */
package com.lordemex.domain.account.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ResetPasswordRequest implements UseCase<Boolean> {
    private final String password;
    private final String username;

    public ResetPasswordRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        // Each emitted item becomes true, and any error becomes false, so subscribers do not have
        // to handle onError for a rejected reset.
        return Injection.provideAccounts().resetPassword(this.username, this.password).map(v -> Boolean.TRUE).onErrorReturn(e -> Boolean.FALSE).compose(RxUtils.applySchedulers());
    }
}
