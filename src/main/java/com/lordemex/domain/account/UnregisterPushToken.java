package com.lordemex.domain.account;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

public class UnregisterPushToken implements UseCase<Boolean> {
    private final String pushToken;

    public UnregisterPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public n.e_2<Boolean> execute() {
        // Any emitted value becomes TRUE and any throwable becomes FALSE, so failed requests reach
        // callers as FALSE.
        return Injection.provideAccounts().getLastAccount().getCredentialsService()
            .unregisterPushNotificationToken(pushToken)
            .X(s -> Boolean.TRUE)
            .h0(throwable -> Boolean.FALSE)
            .f(RxUtils.applySchedulers());
    }
}
