/*
 * Registers a push notification token and topic with the credentials service of the most recently
 * used account. The outcome is reported as a Boolean: TRUE when the request emits a value and
 * FALSE when it fails.
 */
package com.lordemex.domain.account;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

public class RegisterPushToken implements UseCase<Boolean> {
    private final String pushToken;
    private final String pushTopic;

    public RegisterPushToken(String pushToken, String pushTopic) {
        this.pushToken = pushToken;
        this.pushTopic = pushTopic;
    }

    @Override
    public rx.Observable<Boolean> execute() {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        // With no account or no credentials service, the call fails at once with an error instead
        // of FALSE. No schedulers are applied to that error path.
        if(lastAccount != null && lastAccount.getCredentialsService() != null){
            return Injection.provideAccounts().getLastAccount().getCredentialsService()
                    .registerPushNotificationToken(pushToken, pushTopic)
                    .map(s -> Boolean.TRUE)
                    .onErrorReturn(throwable -> Boolean.FALSE)
                    .compose(RxUtils.applySchedulers());
        }
        return rx.Observable.error(new Exception("Account is null"));
    }
}
