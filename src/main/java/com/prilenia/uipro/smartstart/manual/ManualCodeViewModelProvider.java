/*
 * Supplies ProviderViewModelFactory with the injected provider of ManualCodeViewModel through
 * getProvider, so the base factory can obtain view model instances from it. The constructor only
 * stores that provider.
 */
package com.prilenia.uipro.smartstart.manual;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Provider;

public final class ManualCodeViewModelProvider extends ProviderViewModelFactory<ManualCodeViewModel> {
  private final Provider<ManualCodeViewModel> viewModelProvider;

  public ManualCodeViewModelProvider(
    Provider<ManualCodeViewModel> viewModelProvider
  ) {
    this.viewModelProvider = viewModelProvider;
    // Resolves the Kotlin class of the provided view model.
    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ManualCodeViewModel.class);
  }

  @Override
  public Provider<ManualCodeViewModel> getProvider() {
    return viewModelProvider;
  }
}
