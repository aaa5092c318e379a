package com.prilenia.uipro.smartstart.setup;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Inject;

/**
 * Factory that SetupDeviceFragment hands to viewModels: every request gets a view model
 * from the injected provider.
 */
public final class SetupDeviceViewModelLazy extends
    ProviderViewModelFactory<SetupDeviceViewModel> {

  private final javax.inject.Provider<SetupDeviceViewModel> viewModelProvider;

  @Inject
  public SetupDeviceViewModelLazy(javax.inject.Provider<SetupDeviceViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public javax.inject.Provider<SetupDeviceViewModel> getProvider() {
    return viewModelProvider;
  }

}
