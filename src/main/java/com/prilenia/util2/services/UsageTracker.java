package com.prilenia.util2.services;

import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

import rx.Observable;

/**
 * The connection status of the current controller, null while there is none. The controller is
 * looked up again at each account state change.
 */
public class UsageTracker extends ObservableRegistry<ControllerStatus> {

    public ControllerStatus getControllerStatus() {
        return getState();
    }

    @Override
    protected Observable<ControllerStatus> observeSource() {
        return AccountConnectionEvents.getInstance().getAccountConnectionUpdates()
                .switchMap(state -> {
                    Controller controller = Injection.provideController();
                    return controller == null
                            ? Observable.<ControllerStatus>just(null)
                            : controller.panelConnectionStatus();
                });
    }
}
