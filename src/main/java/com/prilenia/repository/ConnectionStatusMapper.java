package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerService;

import i.a.h0.n_2;
import i.a.u;

/**
 * Reads only the first status the service reports. PANEL_CONNECTED means connected; any other
 * status, or an error, means not connected.
 */
final class ConnectionStatusMapper<T, R> implements n_2<ControllerService, u<? extends Boolean>> {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper();

    ConnectionStatusMapper() {
    }

    @Override
    public final u<? extends Boolean> apply(ControllerService it) {
        kotlin.c0.e.l_2.e(it, "it");
        return it.connectionStatus().take(1L)
                .map(StatusIsPanelConnected.INSTANCE)
                .onErrorReturn(ConnectionErrorLogger.INSTANCE);
    }
}
