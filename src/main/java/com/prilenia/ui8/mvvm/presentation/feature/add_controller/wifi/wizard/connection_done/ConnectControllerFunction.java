/*
 * Turns a controller connections service into the Single that connects one controller. It is the
 * first flatMap step of the connect chain on the connection-done screen.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import com.lordemex.data.ezlo.hub.ControllerConnectionsService;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

final class ConnectControllerFunction<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends Boolean>> {
    final String controllerId;

    ConnectControllerFunction(String controllerId) {
        this.controllerId = controllerId;
    }

    @Override
    public final SingleSource<? extends Boolean> apply(ControllerConnectionsService it) {
        // The single id is wrapped in a one-element list because connect takes a list of
        // controller ids.
        return it.connect(CollectionsKt.listOf(this.controllerId));
    }
}
