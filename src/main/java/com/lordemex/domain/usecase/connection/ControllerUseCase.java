package com.lordemex.domain.usecase.connection;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * The last account's connected controller, and each controller it connects to later. Emits null
 * when no account is logged in at subscription.
 */
public class ControllerUseCase implements UseCase<Controller> {

    @Override
    public Observable<Controller> execute() {
        // The account is read when subscribed: a stream built before login (HouseModeManager's) follows the later one.
        return Observable.defer(() -> {
            Account account = Injection.provideAccounts().getLastAccount();
            if (account == null) {
                return Observable.just(null);
            }
            return account.getLastConnectedControllerObservable();
        });
    }
}
