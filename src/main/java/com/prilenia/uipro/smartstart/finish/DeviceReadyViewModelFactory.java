package com.prilenia.uipro.smartstart.finish;

import android.app.Application;

/**
 * Builds DeviceReadyViewModel from an Application taken from applicationProvider.
 */
public final class DeviceReadyViewModelFactory implements dagger.internal.Factory<DeviceReadyViewModel>  {
  private final javax.inject.Provider<Application> applicationProvider;

  public DeviceReadyViewModelFactory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static DeviceReadyViewModelFactory create(javax.inject.Provider<Application> applicationProvider) {
    // Same as calling the constructor; kept as a static entry point.
    return new DeviceReadyViewModelFactory(applicationProvider);
  }

  public static DeviceReadyViewModel newInstance(Application application) {
    return new DeviceReadyViewModel(application);
  }

  @Override
  public DeviceReadyViewModel get() {
    // Reads the Application on every call, so each get yields a fresh view model.
    return newInstance(applicationProvider.get());
  }
}
