package com.prilenia.uipro.dashboard.sections.devicecontrols;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Inject;

/**
 * Factory that DeviceControlsDialogFragment hands to viewModels: every request gets a view model
 * from the injected provider.
 */
public final class DeviceControlsViewModelFactory extends
    ProviderViewModelFactory<DeviceControlsViewModel> {

  private final javax.inject.Provider<DeviceControlsViewModel> viewModelProvider;

  @Inject
  public DeviceControlsViewModelFactory(javax.inject.Provider<DeviceControlsViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public javax.inject.Provider<DeviceControlsViewModel> getProvider() {
    return viewModelProvider;
  }

}
