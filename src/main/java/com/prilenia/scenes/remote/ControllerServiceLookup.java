/*
 * Resolves the connection for the current controller key; observeControllerStatus runs it before
 * reading connection status.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Objects;

final class ControllerServiceLookup<T, R> implements Function<ControllerConnectionsService
        , SingleSource<? extends ControllerService>> {
    public static final ControllerServiceLookup INSTANCE = new ControllerServiceLookup<>();

    @Override
    public final SingleSource<? extends ControllerService> apply(ControllerConnectionsService it) {
        String key = Injection.provideControllerKey();
        // The controller key is required here.
        Objects.requireNonNull(key);
        // Unlike the request classes, which send an empty key, a null key throws
        // NullPointerException from requireNonNull, and RxJava delivers it as an error of the
        // flatMap result.
        return it.getControllerConnection(key);
    }
}
