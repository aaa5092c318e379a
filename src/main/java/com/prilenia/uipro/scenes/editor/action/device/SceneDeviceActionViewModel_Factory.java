/*
 * Builds SceneDeviceActionViewModel instances for dependency injection, taking the Application
 * from a Provider.
 */
package com.prilenia.uipro.scenes.editor.action.device;

import android.app.Application;

import javax.inject.Provider;

public final class SceneDeviceActionViewModel_Factory implements dagger.internal.Factory<SceneDeviceActionViewModel> {
  private final Provider<Application> viewModelProvider;

  public SceneDeviceActionViewModel_Factory(Provider<Application> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static SceneDeviceActionViewModel_Factory create(Provider<Application> viewModelProvider) {
    return new SceneDeviceActionViewModel_Factory(viewModelProvider);
  }

  public static SceneDeviceActionViewModel newInstance(Application application) {
    return new SceneDeviceActionViewModel(application);
  }

  @Override
  public SceneDeviceActionViewModel get() {
    // Each get() makes a new view model from the provided Application, and the static newInstance
    // builds one without a provider.
    return newInstance(viewModelProvider.get());
  }
}
