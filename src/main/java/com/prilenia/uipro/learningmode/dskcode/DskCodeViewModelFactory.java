/*
 * Gives ProviderViewModelFactory its injected provider of DskCodeViewModel through getProvider;
 * the constructor stores that provider and looks up the Kotlin class of the view model.
 */
package com.prilenia.uipro.learningmode.dskcode;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class DskCodeViewModelFactory extends ProviderViewModelFactory<DskCodeViewModel> {
   private final javax.inject.Provider<DskCodeViewModel> viewModelProvider;

   @Override
   public javax.inject.Provider<DskCodeViewModel> getProvider() {
      return this.viewModelProvider;
   }

   public DskCodeViewModelFactory(javax.inject.Provider<DskCodeViewModel> viewModelProvider) {
      super();
      this.viewModelProvider = viewModelProvider;
      Reflection.getOrCreateKotlinClass(DskCodeViewModel.class);
   }
}
