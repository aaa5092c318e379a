package com.prilenia.uipro.smartstart.list;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;

/**
 * Hands the injected viewModelProvider to ProviderViewModelFactory through getProvider.
 */
public final class SmartStartListViewModelProvider extends
    ProviderViewModelFactory<SmartStartListViewModel> {

  private final j.a.a<SmartStartListViewModel> viewModelProvider;

  public SmartStartListViewModelProvider(j.a.a<SmartStartListViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    b0.b(com.prilenia.uipro.smartstart.list.SmartStartListViewModel.class);
  }

  @Override
  public j.a.a<SmartStartListViewModel> getProvider() {
    // Returns the same provider passed to the constructor.
    return viewModelProvider;
  }

}
