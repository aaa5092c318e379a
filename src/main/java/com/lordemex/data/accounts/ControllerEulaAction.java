package com.lordemex.data.accounts;

import com.lordemex.data.service.mios.mqtt.models.ControllerEula;

/* Hands the EULA to Accounts and passes it on unchanged. */
public final class ControllerEulaAction implements rx.functions.Func1 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final ControllerEulaAction INSTANCE = new ControllerEulaAction();

    private ControllerEulaAction() {
    }

    @Override
    public final Object call(Object o) {
        // Any argument other than a ControllerEula throws ClassCastException.
        ControllerEula controllerEula = (ControllerEula) o;
        return controllerEula;
    }
}
