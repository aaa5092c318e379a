/*
 * Logs an account out. It clears the walk-test sensor setups of the account's connected
 * controllers, optionally marks the persisted login state false, unregisters the push token,
 * disconnects each controller and removes the account from Accounts. It then waits up to 20
 * seconds for the unregister and disconnect Observables to finish. Their items are discarded, and
 * after they complete a single null is emitted on the Android main thread.
 */
package com.lordemex.domain.logout;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.nortek.models.walkTest.SensorsSetup;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.account.UnregisterPushToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LogoutUseCase implements UseCase<Void> {
    private final Account account;
    private final boolean clearLoginState;
    private final String sessionToken;

    public LogoutUseCase(Account account, boolean clearLoginState, String sessionToken) {
        this.account = account;
        this.clearLoginState = clearLoginState;
        this.sessionToken = sessionToken;
    }

    /**
     * These field initializers run during construction, before the constructor body.
     */
    private final Accounts accounts = Injection.provideAccounts();
    private final SensorsSetup sensorsSetup = SensorsSetup.get();
    private final Persister persister=Injection.providePersister();

    @Override
    public Observable<Void> execute() {

        // Runs even when account is null; removeSensors checks for that itself.
        removeSensors();
        // The flag is stored as the string "false".
        if(clearLoginState) persister.set(Persister.Keys.loggedIn, String.valueOf(false));
        if (account == null) {
            // With no account, only the sensor and login-state steps above take effect.
            return Observable.just(null);
        }
        final Collection logutsToWaitFor = new ArrayList<>();
        if (sessionToken != null) {
            // The push token is unregistered only when a session token was supplied.
            logutsToWaitFor.add(new UnregisterPushToken(sessionToken).execute());
        }
        for (Controller controller : account.getConnectedControllers().values()) {
            logutsToWaitFor.add(controller.disconnect());
        }

        // The account is removed synchronously, as soon as execute is called, before anything in
        // the merged collection is subscribed.
        accounts.removeAccount(account.getAccountKey());
        // merge subscribes to every task at once. timeout raises an error if no item or completion
        // arrives within 20 seconds. filter drops every item, so the flatMap and map below never
        // run. After completion, concatWith emits the single null, and errors pass through
        // LogoutErrorHandler.
        return Observable.merge(logutsToWaitFor)
           .timeout(20, TimeUnit.SECONDS)
           .filter(results -> false)
           .flatMap(results -> null)
           .map(results -> null)
           .doOnError(LogoutErrorHandler.INSTANCE)
           .concatWith(Observable.just(null))
           .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
    /**
     * Skips the clearing when the account or its controller map is null.
     */
    private void removeSensors(){
        if(account != null && account.getConnectedControllers() != null)
            for (Controller controller : account.getConnectedControllers().values()) {
                sensorsSetup.removeSetSensors(controller.getControllerKey());
            }
    }
    /**
     * Always throws: the original error's message is kept, but the error itself is not attached as
     * a cause.
     */
    static void rethrowTimeout (Throwable error){
        throw new RuntimeException("Time Out in Log out, Or error "+error.getMessage());
    }
}
