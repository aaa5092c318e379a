/*
 * Wraps the injected SmartStartViewModel provider so the ProviderViewModelFactory base can reach
 * it through getProvider(), which tells that base how to make SmartStartViewModel instances.
 */
package com.prilenia.uipro.smartstart;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class SmartStartViewModelProvider extends ProviderViewModelFactory<SmartStartViewModel> {

  private final javax.inject.Provider<SmartStartViewModel> viewModelProvider;

  public SmartStartViewModelProvider(javax.inject.Provider<SmartStartViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(SmartStartViewModel.class);
  }

  @Override
  public javax.inject.Provider<SmartStartViewModel> getProvider() {
    return viewModelProvider;
  }

}
