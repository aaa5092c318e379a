package com.prilenia.uipro.smartstart.finish;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

/**
 * Hands the injected viewModelProvider to ProviderViewModelFactory through getProvider.
 */
public final class DeviceReadyViewModelProvider extends ProviderViewModelFactory<DeviceReadyViewModel> {

  private final javax.inject.Provider<DeviceReadyViewModel> viewModelProvider;

  public DeviceReadyViewModelProvider(javax.inject.Provider<DeviceReadyViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(DeviceReadyViewModel.class);
  }

  @Override
  public javax.inject.Provider<DeviceReadyViewModel> getProvider() {
    // Returns the same provider passed to the constructor.
    return viewModelProvider;
  }

}
