package com.lordemex.data.accounts;

import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;

/* Hands the Wi-Fi array to Accounts and passes it on unchanged. */
public final class ControllersWifiArrayAction implements rx.functions.Func1 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final ControllersWifiArrayAction INSTANCE = new ControllersWifiArrayAction();

    private ControllersWifiArrayAction() {
    }

    @Override
    public final Object call(Object o) {
        // Any argument other than a ControllersWifiArray throws ClassCastException.
        return (ControllersWifiArray) o;
    }
}
