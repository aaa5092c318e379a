/*
 * Wraps the injected SmartStartListViewModel provider and exposes it through getProvider(), so the
 * ProviderViewModelFactory base has a source of SmartStartListViewModel instances.
 */
package com.prilenia.uipro.smartstart.list;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;

public final class SmartStartListViewModelProvider extends
    ProviderViewModelFactory<SmartStartListViewModel> {

  private final javax.inject.Provider<SmartStartListViewModel> viewModelProvider;

  public SmartStartListViewModelProvider(javax.inject.Provider<SmartStartListViewModel> viewModelProvider) {
    super();
    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(com.prilenia.uipro.smartstart.list.SmartStartListViewModel.class);
  }

  @Override
  public javax.inject.Provider<SmartStartListViewModel> getProvider() {
    return viewModelProvider;
  }

}
