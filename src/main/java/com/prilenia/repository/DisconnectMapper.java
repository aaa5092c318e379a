/*
 * Maps the connections service to its disconnect request, so a flatMap chains the service lookup
 * into the disconnect, whose Boolean result disconnect() then discards.
 */
package com.prilenia.repository;

import com.lordemex.data.ezlo.hub.ControllerConnectionsService;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

final class DisconnectMapper<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends Boolean>> {
    public static final DisconnectMapper INSTANCE = new DisconnectMapper();

    DisconnectMapper() {
    }

    @Override
    public final SingleSource<? extends Boolean> apply(ControllerConnectionsService it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.disconnect();
    }
}
