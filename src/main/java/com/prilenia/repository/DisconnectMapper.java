package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerConnectionsService;

import i.a.c0;
import i.a.h0.n_2;

/**
 * Hands the disconnect to the connection service. disconnect() adds the local teardown around it.
 */
final class DisconnectMapper<T, R> implements n_2<ControllerConnectionsService, c0<? extends Boolean>> {
    public static final DisconnectMapper INSTANCE = new DisconnectMapper();

    DisconnectMapper() {
    }

    @Override
    public final c0<? extends Boolean> apply(ControllerConnectionsService it) {
        kotlin.c0.e.l_2.e(it, "it");
        return it.disconnect();
    }
}
