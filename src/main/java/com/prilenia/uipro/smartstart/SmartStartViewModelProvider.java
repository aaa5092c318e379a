package com.prilenia.uipro.smartstart;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

/**
 * Hands the injected viewModelProvider to ProviderViewModelFactory through getProvider.
 */
public final class SmartStartViewModelProvider extends ProviderViewModelFactory<SmartStartViewModel> {

  private final j.a.a<SmartStartViewModel> viewModelProvider;

  public SmartStartViewModelProvider(j.a.a<SmartStartViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    b0.b(SmartStartViewModel.class);
  }

  @Override
  public j.a.a<SmartStartViewModel> getProvider() {
    // Returns the same provider passed to the constructor, never a copy or wrapper.
    return viewModelProvider;
  }

}
