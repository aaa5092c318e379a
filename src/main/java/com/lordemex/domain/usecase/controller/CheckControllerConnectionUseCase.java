package com.lordemex.domain.usecase.controller;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Whether the relay reaches one of the account's controllers (its alive request), for the
 * controller list. The controller need not be the current one: its services are built from the
 * account's configuration for this one request and nothing is connected.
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
        Controller controller = new Controller(simple, account.getConfiguration());
        return controller.getControllerConnectionService()
                .executeControllerRequest(requests -> requests.getControllerStatus(simple.pKDevice));
    }
}
