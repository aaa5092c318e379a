/*
 * Second step of the connect chain. It takes connect's Boolean and, when it is true, registers the
 * matching controller with the last account, then emits whether that controller has new firmware.
 * A false result throws, which turns the Single into an error for the view model's error consumer.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.service.mios.models.configuration.Controller;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class ConnectionInitFunction<T, R> implements Function<Boolean, SingleSource<? extends Boolean>> {
    final String controllerId;

    ConnectionInitFunction(String controllerId) {
        this.controllerId = controllerId;
    }

    @Override
    public final SingleSource<? extends Boolean> apply(Boolean result) {
        if (result.booleanValue()) {
            timber.log.Timber.d("connectToUnit: Connection initialized");
            // The connected controller becomes the account's current one, as a pick from the controller list makes it
            Account lastAccount = Injection.provideAccounts().getLastAccount();
            if (lastAccount != null) {
                // toBlocking().first() waits synchronously for the controller list on whatever
                // thread runs this step. Every controller whose pKDevice equals the id is passed
                // to createController, and equals is called on controllerId, so a null pKDevice
                // does not throw.
                for (Controller.Simple controller : lastAccount.getCredentialsService().getControllers().toBlocking().first()) {
                    if (controllerId.equals(controller.pKDevice)) {
                        lastAccount.createController(controller);
                    }
                }
            }
            // Falls back to false when the controller connection cannot be read
            return Injection.provideControllerConnectionsService().flatMap(new Function<ControllerConnectionsService, SingleSource<? extends ControllerService>>() {
                @Override
                public final SingleSource<? extends ControllerService> apply(ControllerConnectionsService it) {
                    return it.getControllerConnection(controllerId);
                }
            }).map(FirmwareCheckFunction.INSTANCE).onErrorReturnItem(Boolean.FALSE);
        }
        // An exception thrown inside a flatMap mapper becomes the Single's error rather than
        // crashing the caller.
        throw new RuntimeException("connectToUnit: Connection failed");
    }
}
