/*
 * Dagger factory that builds DeviceSelectionViewModel from an Application and a DeviceRepository.
 * get() pulls a value from each provider and passes both to newInstance, which calls the
 * constructor directly. create is the static way to build the factory from the two providers.
 */
package com.prilenia.uipro.scenes.editor.devices;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;

public final class SceneDeviceSelectionViewModel_Factory implements dagger.internal.Factory<DeviceSelectionViewModel> {
  private final javax.inject.Provider<Application> contextProvider;

  private final javax.inject.Provider<DeviceRepository> repositoryProvider;

  public SceneDeviceSelectionViewModel_Factory(javax.inject.Provider<Application> contextProvider,
      javax.inject.Provider<DeviceRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceSelectionViewModel get() {
    // Both providers are asked on every call, context first and then repository, and newInstance
    // constructs a new view model each time.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SceneDeviceSelectionViewModel_Factory create(
      javax.inject.Provider<Application> contextProvider, javax.inject.Provider<DeviceRepository> repositoryProvider) {
    return new SceneDeviceSelectionViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static DeviceSelectionViewModel newInstance(Application context,
      DeviceRepository repository) {
    return new DeviceSelectionViewModel(context, repository);
  }
}
