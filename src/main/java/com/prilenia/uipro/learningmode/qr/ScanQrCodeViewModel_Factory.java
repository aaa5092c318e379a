package com.prilenia.uipro.learningmode.qr;

import android.app.Application;

import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.domain.controller.pairing.QrCodeValidator;

/**
 * Builds a new view model on every get(). Application, interactor and validator are fetched from
 * their providers on each call.
 */
public final class ScanQrCodeViewModel_Factory implements g.b.c<ScanQrCodeViewModel> {
   private final j.a.a<Application> applicationProvider;
   private final j.a.a<WizardInteractor> wizardInteractorProvider;
   private final j.a.a<QrCodeValidator> deviceCodeManagerProvider;

   public ScanQrCodeViewModel_Factory(j.a.a<Application> applicationProvider, j.a.a<WizardInteractor> wizardInteractorProvider, j.a.a<QrCodeValidator> deviceCodeManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.wizardInteractorProvider = wizardInteractorProvider;
      this.deviceCodeManagerProvider = deviceCodeManagerProvider;
   }

   public static ScanQrCodeViewModel_Factory create(j.a.a<Application> applicationProvider, j.a.a<WizardInteractor> wizardInteractorProvider, j.a.a<QrCodeValidator> deviceCodeManagerProvider) {
      return new ScanQrCodeViewModel_Factory(applicationProvider, wizardInteractorProvider, deviceCodeManagerProvider);
   }

   /**
    * Lets callers that already hold the dependencies skip the providers. It always creates a new
    * instance.
    */
   public static ScanQrCodeViewModel newInstance(Application application, WizardInteractor wizardInteractor, QrCodeValidator deviceCodeManager) {
      return new ScanQrCodeViewModel(application, wizardInteractor, deviceCodeManager);
   }

   @Override
   public ScanQrCodeViewModel get() {
      // Argument order must match the constructor: application, interactor, then validator.
      return newInstance(this.applicationProvider.get(), this.wizardInteractorProvider.get(), this.deviceCodeManagerProvider.get());
   }
}
