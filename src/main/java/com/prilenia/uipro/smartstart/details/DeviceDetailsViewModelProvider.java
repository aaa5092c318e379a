package com.prilenia.uipro.smartstart.details;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

/**
 * Hands the injected viewModelProvider to ProviderViewModelFactory through getProvider.
 */
public final class DeviceDetailsViewModelProvider extends ProviderViewModelFactory<DeviceDetailsViewModel> {

  private final j.a.a<DeviceDetailsViewModel> viewModelProvider;

  public DeviceDetailsViewModelProvider(j.a.a<DeviceDetailsViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    b0.b(DeviceDetailsViewModel.class);
  }

  @Override
  public j.a.a<DeviceDetailsViewModel> getProvider() {
    // Returns the same provider passed to the constructor.
    return viewModelProvider;
  }

}
