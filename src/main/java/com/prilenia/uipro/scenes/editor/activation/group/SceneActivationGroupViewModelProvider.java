package com.prilenia.uipro.scenes.editor.activation.group;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;

public final class SceneActivationGroupViewModelProvider implements g.b.c<SceneActivationGroupViewModel> {
  private final j.a.a<Application> applicationProvider;

  private final j.a.a<DeviceRepository> repositoryProvider;

  public SceneActivationGroupViewModelProvider(j.a.a<Application> applicationProvider,
      j.a.a<DeviceRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SceneActivationGroupViewModelProvider create(j.a.a<Application> applicationProvider,
      j.a.a<DeviceRepository> repositoryProvider) {
    return new SceneActivationGroupViewModelProvider(applicationProvider, repositoryProvider);
  }

  /**
   * Builds a view model directly from dependencies that are already resolved, for callers that
   * hold no providers.
   */
  public static SceneActivationGroupViewModel newInstance(Application application,
      DeviceRepository repository) {
    return new SceneActivationGroupViewModel(application, repository);
  }

  @Override
  public SceneActivationGroupViewModel get() {
    // Both providers are read on every call, so each get builds a new view model rather than
    // reusing one.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }
}
