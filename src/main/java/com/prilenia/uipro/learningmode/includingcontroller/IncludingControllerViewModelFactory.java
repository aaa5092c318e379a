/*
 * Gives ProviderViewModelFactory its injected provider of IncludingControllerViewModel through
 * getProvider. The constructor stores that provider and then looks up the Kotlin class of the view
 * model.
 */
package com.prilenia.uipro.learningmode.includingcontroller;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class IncludingControllerViewModelFactory extends ProviderViewModelFactory<IncludingControllerViewModel> {
   private final javax.inject.Provider<IncludingControllerViewModel> viewModelProvider;

   @Override
   public javax.inject.Provider<IncludingControllerViewModel> getProvider() {
      return this.viewModelProvider;
   }

   public IncludingControllerViewModelFactory(javax.inject.Provider<IncludingControllerViewModel> viewModelProvider) {
      super();
      this.viewModelProvider = viewModelProvider;
      Reflection.getOrCreateKotlinClass(IncludingControllerViewModel.class);
   }
}
