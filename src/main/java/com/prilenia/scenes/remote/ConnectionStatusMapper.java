/*
 * Flattens a controller service into its connection status stream; observeControllerStatus uses
 * this shared stateless instance to refetch modes when the panel connects.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ConnectionStatusMapper<T, R> implements Function<ControllerService
        , ObservableSource<? extends ControllerStatus>> {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper<>();

    @Override
    public final ObservableSource<? extends ControllerStatus> apply(ControllerService it) {
        // Each status the service emits passes through unchanged; an error of that stream ends the
        // outer status subscription.
        return it.connectionStatus();
    }
}
