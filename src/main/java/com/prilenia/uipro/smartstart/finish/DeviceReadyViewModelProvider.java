package com.prilenia.uipro.smartstart.finish;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

/**
 * Hands the injected viewModelProvider to ProviderViewModelFactory through getProvider.
 */
public final class DeviceReadyViewModelProvider extends ProviderViewModelFactory<DeviceReadyViewModel> {

  private final j.a.a<DeviceReadyViewModel> viewModelProvider;

  public DeviceReadyViewModelProvider(j.a.a<DeviceReadyViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    b0.b(DeviceReadyViewModel.class);
  }

  @Override
  public j.a.a<DeviceReadyViewModel> getProvider() {
    // Returns the same provider passed to the constructor.
    return viewModelProvider;
  }

}
