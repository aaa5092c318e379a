/*
 * Turns the controller connections service into the connection for the current controller. The
 * scene repository chains it before ConnectionStatusMapper to reach a status stream.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ControllerConnectionMapper<T, R> implements Function<ControllerConnectionsService, SingleSource<? extends ControllerService>> {
    public static final ControllerConnectionMapper INSTANCE = new ControllerConnectionMapper();

    @Override
    public final SingleSource<? extends ControllerService> apply(ControllerConnectionsService it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The key is read again on every apply call, so the current controller is used each time
        // the chain runs.
        String provideControllerKey = Injection.provideControllerKey();
        // If no controller key is available, this throws, and the error reaches the Rx chain
        // instead of a null key reaching getControllerConnection.
        Intrinsics.checkNotNull(provideControllerKey);
        Intrinsics.checkNotNullExpressionValue(provideControllerKey, "Injection.provideControllerKey()!!");
        return it.getControllerConnection(provideControllerKey);
    }
}
