/*
 * Emits the installed plugins reported by the user data provider of the last account's last
 * controller, subscribing on an io thread.
 */
package com.lordemex.domain.device.source;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class InstalledPluginsSource implements UseCase<List<InstalledPlugin>> {

    @Override
    public Observable<List<InstalledPlugin>> execute() {
        // The account and controller are resolved when execute() is called, not on subscription,
        // so a later account change needs a new call.
        Controller controller = Injection.provideAccounts().getLastAccount().getLastController();
        return controller.getUserDataProvider().getInstalledPlugins()
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
