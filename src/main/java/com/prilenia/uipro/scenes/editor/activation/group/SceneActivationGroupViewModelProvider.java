/*
 * Builds SceneActivationGroupViewModel instances from an Application and a DeviceRepository. get
 * pulls both dependencies from their providers on every call and passes them to newInstance, so
 * each call constructs a new view model. The static create and newInstance methods let wiring code
 * start from providers or from ready instances.
 */
package com.prilenia.uipro.scenes.editor.activation.group;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;

public final class SceneActivationGroupViewModelProvider implements dagger.internal.Factory<SceneActivationGroupViewModel> {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<DeviceRepository> repositoryProvider;

  public SceneActivationGroupViewModelProvider(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DeviceRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SceneActivationGroupViewModelProvider create(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<DeviceRepository> repositoryProvider) {
    return new SceneActivationGroupViewModelProvider(applicationProvider, repositoryProvider);
  }

  public static SceneActivationGroupViewModel newInstance(Application application,
      DeviceRepository repository) {
    return new SceneActivationGroupViewModel(application, repository);
  }

  @Override
  public SceneActivationGroupViewModel get() {
    // The providers are queried here rather than in the constructor, so no dependency is fetched
    // until a view model is requested.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }
}
