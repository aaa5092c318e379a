/*
 * Dagger MembersInjector for DskScanPresenterImpl. Its work lives in two static helpers that write
 * the package-private scanUseCase and interactor fields; injectMembers assigns nothing.
 */
package com.prilenia.ui8.adddevice.dskentry;

import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.domain.controller.pairing.QrCodeValidator;

import dagger.MembersInjector;

public final class DskScanPresenterInjector implements MembersInjector<DskScanPresenterImpl> {
    @Override
    public void injectMembers(DskScanPresenterImpl instance) {
        // injection goes through the static methods below
    }

  /**
   * Sets the QrCodeValidator that onBarcodesScanned uses for checking and masking.
   */
  public static void injectScanUseCase(DskScanPresenterImpl instance, QrCodeValidator scanUseCase) {
    instance.scanUseCase = scanUseCase;
  }

    public static void injectInteractor(DskScanPresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
