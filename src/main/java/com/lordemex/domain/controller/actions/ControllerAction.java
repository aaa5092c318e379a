/*
 * Base for controller operations that carry a device id and MAC address. execute looks up the most
 * recent account's credentials service and stores it in a field. It then builds a request with
 * installation PK "0" and hands it to the subclass's executeRequest. Subclasses read that stored
 * service through getCredentialsService, so it is only set once execute has started.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public abstract class ControllerAction implements UseCase<Void> {
    /**
     * Set during execute and never cleared. On a reused instance, a service from an earlier call
     * stays if the last account is later null.
     */
    private CredentialsService credentialsService;
    private final String deviceId;
    private final String macAddress;

    protected ControllerAction(String deviceId, String macAddress) {
        this.deviceId = deviceId;
        this.macAddress = macAddress;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<Void> execute() {
        // Without a credentials service, execute fails with NullPointerException as an error item
        // before executeRequest is ever called.
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        if (lastAccount != null) {
            this.credentialsService = lastAccount.getCredentialsService();
        }
        if (this.credentialsService != null) {
            // "0" is a placeholder installation PK. Subclasses may replace it, as
            // AssignControllerAction does with the fetched value.
            return executeRequest(new AssignControllerRequest.Request("0", this.deviceId, this.macAddress)).compose(RxUtils.applySchedulers());
        }
        return Observable.error(new NullPointerException("null credentials service"));
    }

    /**
     * Called only after the credentials service has been set. Its result has the scheduler
     * transform composed on it again by execute.
     */
    protected abstract Observable<Void> executeRequest(AssignControllerRequest.Request request);

    protected CredentialsService getCredentialsService() {
        return this.credentialsService;
    }

    protected String getDeviceId() {
        return this.deviceId;
    }

    public String getMacAddress() {
        return this.macAddress;
    }
}
