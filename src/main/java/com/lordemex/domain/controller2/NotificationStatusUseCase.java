package com.lordemex.domain.controller2;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Whether the last account can go on with the controller it used last: true once that controller
 * is connected again, false when there is no account or no last controller (the user then picks
 * one from the controller list).
 */
public class NotificationStatusUseCase implements UseCase<Boolean> {

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return Observable.just(false);
        }
        Controller lastController = account.getLastController();
        if (lastController == null) {
            return Observable.just(false);
        }
        // Connecting a controller that is connected already keeps its connection; a reconnect would drop it
        // each time a screen asks (an MQTT controller's session with it).
        return lastController.connect()
                .compose(RxUtils.applySchedulers());
    }
}
