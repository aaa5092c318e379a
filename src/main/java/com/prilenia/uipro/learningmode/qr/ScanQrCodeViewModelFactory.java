/*
 * Gives ScanQrCodeViewModel instances to its ProviderViewModelFactory base by returning the
 * injected provider. The scan activity receives it through ScanQrCodeActivity_MembersInjector.
 */
package com.prilenia.uipro.learningmode.qr;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import com.prilenia.viewmodel.ProviderViewModelFactory;

public final class ScanQrCodeViewModelFactory extends ProviderViewModelFactory<ScanQrCodeViewModel> {
   private final javax.inject.Provider<ScanQrCodeViewModel> viewModelProvider;

   public ScanQrCodeViewModelFactory(javax.inject.Provider<ScanQrCodeViewModel> viewModelProvider) {
      super();
      Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");
      this.viewModelProvider = viewModelProvider;
      Reflection.getOrCreateKotlinClass(ScanQrCodeViewModel.class);
   }

   @Override
   public javax.inject.Provider<ScanQrCodeViewModel> getProvider() {
      return this.viewModelProvider;
   }
}
