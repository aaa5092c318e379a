/*
 * Sends a username reminder for an email address through Accounts and turns the outcome into a
 * true or false flag.
 */
package com.lordemex.domain.account.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class RemindUsernameRequest implements UseCase<Boolean> {
    private final String email;

    public RemindUsernameRequest(String email) {
        this.email = email;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Boolean> execute() {
        // The error is turned into false before the scheduler transform is composed, so a failed
        // reminder arrives as a false item instead of onError.
        return Injection.provideAccounts().remindUsername(this.email).map(v -> Boolean.TRUE).onErrorReturn(e -> Boolean.FALSE).compose(RxUtils.applySchedulers());
    }
}
