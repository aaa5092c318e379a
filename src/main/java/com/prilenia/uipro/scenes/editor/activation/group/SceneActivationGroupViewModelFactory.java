/*
 * Supplies SceneActivationGroupViewModel instances to the ProviderViewModelFactory base by
 * returning the injected Provider from getProvider, its only override.
 */
package com.prilenia.uipro.scenes.editor.activation.group;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class SceneActivationGroupViewModelFactory extends ProviderViewModelFactory<SceneActivationGroupViewModel> {
  private final javax.inject.Provider<SceneActivationGroupViewModel> viewModelProvider;

  public SceneActivationGroupViewModelFactory(javax.inject.Provider<SceneActivationGroupViewModel> viewModelProvider) {
    super();
    // Throws at construction if the provider is null, before the field is assigned.
    Intrinsics.checkNotNullParameter(viewModelProvider, "viewModelProvider");

    this.viewModelProvider = viewModelProvider;
    Reflection.getOrCreateKotlinClass(SceneActivationGroupViewModel.class);
  }

  @Override
  public javax.inject.Provider<SceneActivationGroupViewModel> getProvider() {
    return viewModelProvider;
  }
}
