package com.prilenia.uipro.smartstart.security;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import javax.inject.Inject;

/**
 * Factory that ConnectionSecurityFragment hands to viewModels: every request gets a view model
 * from the injected provider.
 */
public final class ConnectionSecurityViewModelLazy extends
    ProviderViewModelFactory<SmartStartSecurityViewModel> {

  private final javax.inject.Provider<SmartStartSecurityViewModel> viewModelProvider;

  @Inject
  public ConnectionSecurityViewModelLazy(javax.inject.Provider<SmartStartSecurityViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public javax.inject.Provider<SmartStartSecurityViewModel> getProvider() {
    return viewModelProvider;
  }

}
