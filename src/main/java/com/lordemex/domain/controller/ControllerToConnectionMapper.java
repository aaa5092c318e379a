/*
 * Shared stateless mapping function that turns a Controller into its connection service for use in
 * Rx map calls.
 */
package com.lordemex.domain.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class ControllerToConnectionMapper<T, R> implements Func1<Controller, ControllerConnectionService> {
    public static final ControllerToConnectionMapper INSTANCE = new ControllerToConnectionMapper<>();

    ControllerToConnectionMapper() {
    }

    @Override // rx.functions.Func1
    public final ControllerConnectionService call(Controller controller) {
        // A null controller fails here with a NullPointerException from the Kotlin check, not
        // later in the chain.
        Intrinsics.checkNotNullExpressionValue(controller, "controller");
        return controller.getControllerConnectionService();
    }
}
