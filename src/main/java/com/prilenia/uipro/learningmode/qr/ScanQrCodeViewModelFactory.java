package com.prilenia.uipro.learningmode.qr;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

import com.prilenia.viewmodel.ProviderViewModelFactory;

/**
 * Supplies the injected provider so the base factory can build ScanQrCodeViewModel instances.
 */
public final class ScanQrCodeViewModelFactory extends ProviderViewModelFactory<ScanQrCodeViewModel> {
   private final j.a.a<ScanQrCodeViewModel> viewModelProvider;

   public ScanQrCodeViewModelFactory(j.a.a<ScanQrCodeViewModel> viewModelProvider) {
      super();
      l_2.e(viewModelProvider, "viewModelProvider");
      this.viewModelProvider = viewModelProvider;
      b0.b(ScanQrCodeViewModel.class);
   }

   /**
    * Always returns the provider passed to the constructor.
    */
   @Override
   public j.a.a<ScanQrCodeViewModel> getProvider() {
      return this.viewModelProvider;
   }
}
