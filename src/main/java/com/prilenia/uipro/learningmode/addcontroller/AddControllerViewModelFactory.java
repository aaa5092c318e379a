/*
 * View-model factory for the add-controller screen that exposes its injected
 * AddControllerViewModel provider to the ProviderViewModelFactory base through getProvider.
 */
package com.prilenia.uipro.learningmode.addcontroller;

import javax.inject.Provider;

import com.prilenia.viewmodel.ProviderViewModelFactory;
import kotlin.jvm.internal.Reflection;

public final class AddControllerViewModelFactory extends ProviderViewModelFactory<AddControllerViewModel> {

  private final Provider<AddControllerViewModel> viewModelProvider;

  public AddControllerViewModelFactory(Provider<AddControllerViewModel> viewModelProvider) {
    super();

    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(AddControllerViewModel.class);
  }


  @Override
  public Provider<AddControllerViewModel> getProvider() {
    // Returns the provider given at construction, unchanged, on every call.
    return viewModelProvider;
  }
}
