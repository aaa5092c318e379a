package com.prilenia.util2.services;

import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.domain.usecase.connection.ControllerStatusUseCase;

import rx.Observable;

/**
 * The connection status of the current controller, null while there is none. The account is
 * looked up again at each account state change, and its controller each time it joins another
 * one (a login comes before the join).
 */
public class UsageTracker extends ObservableRegistry<ControllerStatus> {

    public ControllerStatus getControllerStatus() {
        return getState();
    }

    @Override
    protected Observable<ControllerStatus> observeSource() {
        return AccountConnectionEvents.getInstance().getAccountConnectionUpdates()
                .switchMap(state -> new ControllerStatusUseCase().execute());
    }
}
