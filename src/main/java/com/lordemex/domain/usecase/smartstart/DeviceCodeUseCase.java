package com.lordemex.domain.usecase.smartstart;

import com.lordemex.domain.controller.pairing.QrCodeValidator;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Reads the DSK out of a scanned SmartStart QR code, as the 8 numbers the hub's provisioning list
 * holds for each device.
 */
public class DeviceCodeUseCase {

    private final QrCodeValidator qrCodeValidator;

    @Inject
    public DeviceCodeUseCase(QrCodeValidator qrCodeValidator) {
        this.qrCodeValidator = qrCodeValidator;
    }

    /**
     * The caller checks the code with QrCodeValidator.isValidSmartData first.
     */
    public Single<List<Integer>> perform(String code) {
        return Single.fromCallable(() -> qrCodeValidator.getDsk(code));
    }
}
