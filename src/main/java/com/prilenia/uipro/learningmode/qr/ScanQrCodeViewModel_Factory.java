/*
 * Dagger factory for ScanQrCodeViewModel that holds providers for the Application,
 * WizardInteractor and QrCodeValidator. create wraps them, and get resolves all three and calls
 * newInstance.
 */
package com.prilenia.uipro.learningmode.qr;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.domain.controller.pairing.QrCodeValidator;

public final class ScanQrCodeViewModel_Factory implements dagger.internal.Factory<ScanQrCodeViewModel> {
   private final javax.inject.Provider<Application> applicationProvider;
   private final javax.inject.Provider<WizardInteractor> wizardInteractorProvider;
   /**
    * Supplies the validator that the view model stores as deviceCodeManager and uses to check
    * scans against the DSK.
    */
   private final javax.inject.Provider<QrCodeValidator> deviceCodeManagerProvider;

   public ScanQrCodeViewModel_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<WizardInteractor> wizardInteractorProvider, javax.inject.Provider<QrCodeValidator> deviceCodeManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.wizardInteractorProvider = wizardInteractorProvider;
      this.deviceCodeManagerProvider = deviceCodeManagerProvider;
   }

   public static ScanQrCodeViewModel_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<WizardInteractor> wizardInteractorProvider, javax.inject.Provider<QrCodeValidator> deviceCodeManagerProvider) {
      return new ScanQrCodeViewModel_Factory(applicationProvider, wizardInteractorProvider, deviceCodeManagerProvider);
   }

   /**
    * Constructs directly with arguments in constructor order; each call gives a new view model
    * with an empty barcode and empty DSK state.
    */
   public static ScanQrCodeViewModel newInstance(Application application, WizardInteractor wizardInteractor, QrCodeValidator deviceCodeManager) {
      return new ScanQrCodeViewModel(application, wizardInteractor, deviceCodeManager);
   }

   @Override
   public ScanQrCodeViewModel get() {
      // All three providers are queried on every call, so each get yields a separate instance.
      return newInstance(this.applicationProvider.get(), this.wizardInteractorProvider.get(), this.deviceCodeManagerProvider.get());
   }
}
