package com.lordemex.data.accounts;

import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;

/* Hands the EULA status to Accounts and passes it on unchanged. */
public final class StatusControllerEulaAction implements rx.functions.Func1 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final StatusControllerEulaAction INSTANCE = new StatusControllerEulaAction();

    private StatusControllerEulaAction() {
    }

    @Override
    public final Object call(Object o) {
        // Any argument other than a StatusControllerEula throws ClassCastException.
        StatusControllerEula statusControllerEula = (StatusControllerEula) o;
        return statusControllerEula;
    }
}
