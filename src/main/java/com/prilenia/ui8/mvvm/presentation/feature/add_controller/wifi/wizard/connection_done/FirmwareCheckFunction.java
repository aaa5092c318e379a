/*
 * Stateless mapper from a controller service to its hasNewFirmware flag; ConnectionInitFunction
 * reuses the shared INSTANCE as the last step of the connect chain.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import com.lordemex.data.ezlo.hub.ControllerService;

import io.reactivex.functions.Function;

final class FirmwareCheckFunction<T, R> implements Function<ControllerService, Boolean> {
    public static final FirmwareCheckFunction INSTANCE = new FirmwareCheckFunction();

    FirmwareCheckFunction() {
    }

    @Override
    public final Boolean apply(ControllerService it) {
        return it.hasNewFirmware();
    }
}
