/*
 * Logs in through the shared Accounts object and reduces the returned string to a success flag;
 * rememberMe is passed straight through to logIn.
 */
package com.lordemex.domain.account.actions;

import android.text.TextUtils;

import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class LoginRequest implements UseCase<Boolean> {
    private final Accounts accounts;
    private final String password;
    private final boolean rememberMe;
    private final String username;

    public LoginRequest(String username, String password, Accounts accounts, boolean rememberMe) {
        this.username = username;
        this.password = password;
        this.accounts = accounts;
        this.rememberMe = rememberMe;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        // The string from logIn counts as success only when it is non-null and non-empty. For
        // example, "" gives false, and an error from logIn still arrives as onError.
        return this.accounts.logIn(this.username, this.password, this.rememberMe).compose(RxUtils.applySchedulers()).map(s -> !TextUtils.isEmpty(s));
    }
}
