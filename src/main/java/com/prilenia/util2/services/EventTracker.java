package com.prilenia.util2.services;

import com.prilenia.util2.observable.ObservableRegistry;
import com.lordemex.data.accounts.AccountConnectionEvents;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.domain.controller2.GetControllerNetworkType;

import rx.Observable;

/**
 * The network type (Wi-Fi, mobile ...) of the current controller, null while it is unknown. The
 * controller is looked up again at each account state change.
 */
public class EventTracker extends ObservableRegistry<ControllerNetworkType> {

    @Override
    protected Observable<ControllerNetworkType> observeSource() {
        return AccountConnectionEvents.getInstance().getAccountConnectionUpdates()
                .switchMap(state -> new GetControllerNetworkType().execute()
                        .onErrorReturn(throwable -> null));
    }
}
