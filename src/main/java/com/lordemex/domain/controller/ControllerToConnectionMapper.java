package com.lordemex.domain.controller;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import kotlin.c0.e.l_2;

import n.n.f_2;

/**
 * Holds no state, so the shared INSTANCE can serve every chain.
 */
final class ControllerToConnectionMapper<T, R> implements f_2<Controller, ControllerConnectionService> {
    public static final ControllerToConnectionMapper INSTANCE = new ControllerToConnectionMapper<>();

    ControllerToConnectionMapper() {
    }

    @Override // n.n.f_2
    public final ControllerConnectionService call(Controller controller) {
        l_2.d(controller, "controller");
        ControllerConnectionService controllerConnectionService = controller.getControllerConnectionService();
        return controllerConnectionService;
    }
}
