/*
 * Wraps the injected DeviceDetailsViewModel provider and hands it to the ProviderViewModelFactory
 * base through getProvider(), so the base has a source of DeviceDetailsViewModel instances.
 */
package com.prilenia.uipro.smartstart.details;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class DeviceDetailsViewModelProvider extends ProviderViewModelFactory<DeviceDetailsViewModel> {

  private final javax.inject.Provider<DeviceDetailsViewModel> viewModelProvider;

  public DeviceDetailsViewModelProvider(javax.inject.Provider<DeviceDetailsViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(DeviceDetailsViewModel.class);
  }

  @Override
  public javax.inject.Provider<DeviceDetailsViewModel> getProvider() {
    return viewModelProvider;
  }

}
