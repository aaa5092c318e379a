package com.lordemex.domain.account;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

public class UnregisterPushToken implements UseCase<Boolean> {
    private final String pushToken;

    public UnregisterPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public rx.Observable<Boolean> execute() {
        // Any emitted value becomes TRUE and any throwable becomes FALSE, so failed requests reach
        // callers as FALSE. The account is read now, before a logout removes it.
        final Account account = Injection.provideAccounts().getLastAccount();
        return rx.Observable.defer(() -> account.getCredentialsService()
            .unregisterPushNotificationToken(pushToken))
            .map(s -> Boolean.TRUE)
            .onErrorReturn(throwable -> Boolean.FALSE)
            .compose(RxUtils.applySchedulers());
    }
}
