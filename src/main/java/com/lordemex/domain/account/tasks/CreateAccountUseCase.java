/*
 * Creates a new account through Accounts and emits whether the server returned an account key.
 * Errors go through HttpErrorUtils.mapCreateAccountError first.
 */
package com.lordemex.domain.account.tasks;

import android.text.TextUtils;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import rx.Observable;

public class CreateAccountUseCase implements UseCase<Boolean> {
    private final String username;
    private final String password;
    private final String email;

    public CreateAccountUseCase(String username, String password, String email) {
        this.username = username;
        this.password = password;
        this.email = email;
    }

    @Override
    public Observable<Boolean> execute() {
        // A null or empty account key maps to false rather than to an error.
        return Injection.provideAccounts().createAccount(username, password, email)
                .onErrorResumeNext(HttpErrorUtils::mapCreateAccountError)
                .map(accountKey -> !TextUtils.isEmpty(accountKey))
                .compose(RxUtils.applySchedulers());
    }
}
