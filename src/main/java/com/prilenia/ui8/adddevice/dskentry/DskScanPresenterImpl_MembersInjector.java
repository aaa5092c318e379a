/*
 * Static setters that copy the validator and the interactor straight into DskScanPresenterImpl's
 * fields. Both must be set before the presenter uses them, since nothing here checks for null.
 */
package com.prilenia.ui8.adddevice.dskentry;

import com.lordemex.domain.controller.pairing.QrCodeValidator;
import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of DskScanPresenterImpl for the app component (ComponentHolder).
 */
public final class DskScanPresenterImpl_MembersInjector {

    private DskScanPresenterImpl_MembersInjector() {
    }

    public static void injectScanUseCase(DskScanPresenterImpl instance, QrCodeValidator scanUseCase) {
        instance.scanUseCase = scanUseCase;
    }

    public static void injectInteractor(DskScanPresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
