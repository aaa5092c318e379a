/*
 * Adapts a controller connection into its stream of connection statuses, so a flatMapObservable
 * step, as in the scene repository's panel-connection refresh, can follow status changes.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ConnectionStatusMapper<T, R> implements Function<ControllerService, ObservableSource<? extends ControllerStatus>> {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper();

    @Override
    public final ObservableSource<? extends ControllerStatus> apply(ControllerService it) {
        // The returned source comes straight from the connection, so every status it reports is
        // passed on unchanged.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.connectionStatus();
    }
}
