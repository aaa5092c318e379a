/*
 * Dagger factory that creates a fresh DeviceDetailsViewModel on every get(), resolving the
 * Application and the ResourceProvider from their providers at each call. Whether those two
 * dependencies are shared or new each time is therefore decided by the bindings behind the
 * providers, not here.
 */
package com.prilenia.uipro.smartstart.details;

import android.app.Application;

import com.prilenia.util.status.ResourceProvider;

public final class DeviceDetailsViewModelFactory implements dagger.internal.Factory<DeviceDetailsViewModel>  {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider;

  public DeviceDetailsViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceStatusUtilProvider = deviceStatusUtilProvider;
  }

  public static DeviceDetailsViewModelFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider) {
    return new DeviceDetailsViewModelFactory(applicationProvider, deviceStatusUtilProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies. The arguments go to the constructor
   * in the same order: Application first, then ResourceProvider.
   */
  public static DeviceDetailsViewModel newInstance(Application application,
      ResourceProvider deviceStatusUtil) {
    return new DeviceDetailsViewModel(application, deviceStatusUtil);
  }

  @Override
  public DeviceDetailsViewModel get() {
    // Both providers are queried on every call, so the factory itself caches nothing.
    return newInstance(applicationProvider.get(), deviceStatusUtilProvider.get());
  }
}
