package com.lordemex.domain.usecase.controller;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Whether the relay reaches one of the account's controllers (its alive request), or an MQTT
 * controller answers on its broker, for the controller list. The controller need not be the current
 * one: its services are built from the account's configuration for this one check and nothing stays
 * connected (an MQTT controller the account holds is asked through its own connection).
 */
public class CheckControllerConnectionUseCase implements UseCase<Boolean> {

    /** The MQTT checks under way, by controller. */
    private static final Map<String, Observable<Boolean>> MQTT_CHECKS = new ConcurrentHashMap<>();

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
        if (simple.isMqtt()) {
            // An MQTT controller answers no relay request: it is online when its connection comes up (the
            // controller says so on the broker). The connection made for the check is closed again; checks
            // asked meanwhile share it, as every connection of the account logs in with the same client id.
            return MQTT_CHECKS.computeIfAbsent(simple.pKDevice, key -> {
                Controller controller = new Controller(simple, account.getConfiguration());
                return controller.connect().take(1)
                        .flatMap(online -> controller.disconnect().take(1).onErrorReturn(error -> false).map(closed -> online))
                        .doOnTerminate(() -> MQTT_CHECKS.remove(key))
                        .cache();
            });
        }
        Controller controller = new Controller(simple, account.getConfiguration());
        return controller.getControllerConnectionService()
                .executeControllerRequest(requests -> requests.getControllerStatus(simple.pKDevice));
    }
}
