/*
 * Given a controller's service, reads the first connection status it emits and maps it to whether
 * the panel is connected; errors from that status stream become false.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;

final class ConnectionStatusMapper<T, R> implements Function<ControllerService, ObservableSource<? extends Boolean>> {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper();

    ConnectionStatusMapper() {
    }

    @Override
    public final ObservableSource<? extends Boolean> apply(ControllerService it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // take(1) ends the stream after one status, so downstream sees at most one value.
        return it.connectionStatus().take(1L)
                .map(StatusIsPanelConnected.INSTANCE)
                .onErrorReturn(ConnectionErrorLogger.INSTANCE);
    }
}
