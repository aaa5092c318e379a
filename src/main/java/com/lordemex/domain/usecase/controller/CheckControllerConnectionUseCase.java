package com.lordemex.domain.usecase.controller;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Whether the relay reaches one of the account's controllers (its alive request), or an MQTT
 * controller answers on its broker, for the controller list. The controller need not be the current
 * one: its services are built from the account's configuration for this one check and nothing stays
 * connected (an MQTT controller the account holds is asked through its own connection).
 */
public class CheckControllerConnectionUseCase implements UseCase<Boolean> {

    private final com.lordemex.data.service.mios.models.configuration.Controller.Simple simple;

    public CheckControllerConnectionUseCase(com.lordemex.data.service.mios.models.configuration.Controller.Simple simple) {
        this.simple = simple;
    }

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return Observable.error(new IllegalStateException("no account"));
        }
        Controller joined = account.getController(simple.pKDevice);
        if (simple.isMqtt() && joined != null) {
            return joined.connect();
        }
        Controller controller = new Controller(simple, account.getConfiguration());
        if (simple.isMqtt()) {
            // An MQTT controller answers no relay request: it is online when its connection comes up (the
            // controller says so on the broker). The connection made for the check is closed again.
            return controller.connect().take(1)
                    .flatMap(online -> controller.disconnect().take(1).onErrorReturn(error -> false).map(closed -> online));
        }
        return controller.getControllerConnectionService()
                .executeControllerRequest(requests -> requests.getControllerStatus(simple.pKDevice));
    }
}
