/*
 * Builds a MiosAuthSupport from the last account's configuration, its session for the auth server
 * and the values Injection.provideCurrentUserPKAccount and provideControllerKey give, and returns
 * its disableTechnicalSupport stream on the RxUtils schedulers.
 */
package com.lordemex.domain.usecase.controller.support;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.MiosAuthSupport;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Asks the auth server to turn technical support off for the current controller, with the
 * account's session on that server.
 */
public class DisableTechSupportAction implements UseCase<Void> {

    @Override
    public Observable<Void> execute() {
        // These reads run when execute() is called, so the account and keys in effect at that call
        // are the ones used.
        Account account = Injection.provideAccounts().getLastAccount();
        Configuration configuration = account.getConfiguration();
        // With no key stored for that server, Map.get gives null and that null is passed on as the
        // session.
        String session = configuration.sessionKeys.get(configuration.authConfiguration.getServerAuth());
        return new MiosAuthSupport(configuration, session, Injection.provideCurrentUserPKAccount(), Injection.provideControllerKey())
                .disableTechnicalSupport()
                .compose(RxUtils.applySchedulers());
    }
}
