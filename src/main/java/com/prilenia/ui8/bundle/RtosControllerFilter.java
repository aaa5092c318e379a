/*
 * Rx mapper from an account Controller to its nested configuration controller's RTOS flag, used by
 * isRtosController; any exception thrown here becomes false through ErrorToFalseMapper.
 */
package com.prilenia.ui8.bundle;

import com.lordemex.data.accounts.Controller;

final class RtosControllerFilter<T, R> implements rx.functions.Func1<Controller, Boolean> {
    public static final RtosControllerFilter INSTANCE = new RtosControllerFilter();

    RtosControllerFilter() {
    }

    @Override
    public final Boolean call(Controller it) {
        com.lordemex.data.service.mios.models.configuration.Controller.Simple controller = it.getController();
        return controller.isRTOS();
    }
}
