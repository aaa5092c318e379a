/*
 * View-model factory for the learning-mode screen that exposes its injected LearningModeViewModel
 * provider to the ProviderViewModelFactory base through getProvider.
 */
package com.prilenia.uipro.learningmode;

import javax.inject.Provider;

import com.prilenia.viewmodel.ProviderViewModelFactory;
import kotlin.jvm.internal.Reflection;

public final class LearningModeViewModelFactory extends ProviderViewModelFactory<LearningModeViewModel> {

  private final Provider<LearningModeViewModel> viewModelProvider;

  public LearningModeViewModelFactory(Provider<LearningModeViewModel> viewModelProvider) {
    super();

    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(LearningModeViewModel.class);
  }

  @Override
  public Provider<LearningModeViewModel> getProvider() {
    // Returns the provider given at construction, unchanged, on every call.
    return viewModelProvider;
  }
}
