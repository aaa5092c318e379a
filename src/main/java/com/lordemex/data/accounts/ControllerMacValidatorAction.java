package com.lordemex.data.accounts;

import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;

/* Hands the MAC validator array to Accounts and passes it on unchanged. */
public final class ControllerMacValidatorAction implements rx.functions.Func1 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final ControllerMacValidatorAction INSTANCE = new ControllerMacValidatorAction();

    private ControllerMacValidatorAction() {
    }

    @Override
    public final Object call(Object o) {
        // Any argument other than a ControllerMacValidatorArray throws ClassCastException.
        return (ControllerMacValidatorArray) o;
    }
}
