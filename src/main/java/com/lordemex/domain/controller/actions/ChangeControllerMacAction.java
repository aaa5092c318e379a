/*
 * Syncs a controller's MAC address to the cloud service. It signs the request with the last
 * account's identity and identity signature, and takes the server from the controller
 * configuration.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.CloudEzloUtils;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.data.service.mios.models.controller.SyncMacToAtom;
import com.lordemex.data.utils.ParseUtils;

import rx.Observable;
import rx.functions.Func1;

public class ChangeControllerMacAction extends ControllerAction {
    public ChangeControllerMacAction(String deviceId, String macAddress) {
        super(deviceId, macAddress);
    }

    @Override // com.lordemex.domain.controller.actions.ControllerAction
    protected Observable<Void> executeRequest(AssignControllerRequest.Request request) {
        // Returns an error stream, rather than throwing, when there is no last account or it has
        // no configuration yet.
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        if (lastAccount == null || lastAccount.getConfiguration() == null) {
            return Observable.error(new Throwable("Account or config is null"));
        }
        IdentityConfiguration identityConfiguration = lastAccount.getConfiguration().identityConfiguration;
        // The request argument is not read. The MAC and device id come from the action's own
        // fields, and a non-numeric device id is sent as 0. Any service error is replaced by a
        // null item, so callers such as AssignControllerAction see this step as succeeding.
        return CloudEzloUtils.getCloudEzloService(ConfigurationHolder.getControllerConfiguration().getServerCloudEzlo()).changeMACToAtom(new SyncMacToAtom(identityConfiguration.identity, identityConfiguration.identitySignature, getMacAddress(), ParseUtils.safeParseInteger(getDeviceId(), 0))).onErrorReturn(new Func1<Throwable, Void>() {
            @Override
            public Void call(Throwable throwable) {
                return null;
            }
        });
    }
}
