package com.prilenia.uipro.scenes.editor.activation.group;

import com.prilenia.viewmodel.ProviderViewModelFactory;

import kotlin.c0.e.b0;
import kotlin.c0.e.l_2;

public final class SceneActivationGroupViewModelFactory extends ProviderViewModelFactory<SceneActivationGroupViewModel> {
  private final j.a.a<SceneActivationGroupViewModel> viewModelProvider;

  public SceneActivationGroupViewModelFactory(j.a.a<SceneActivationGroupViewModel> viewModelProvider) {
    super();
    l_2.e(viewModelProvider, "viewModelProvider");

    // getProvider hands back this same provider on every call, unchanged.
    this.viewModelProvider = viewModelProvider;
    b0.b(SceneActivationGroupViewModel.class);
  }

  @Override
  public j.a.a<SceneActivationGroupViewModel> getProvider() {
    return viewModelProvider;
  }
}
