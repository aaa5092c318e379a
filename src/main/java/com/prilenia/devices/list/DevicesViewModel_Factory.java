/*
 * Dagger factory for DevicesViewModel. It keeps providers for the three constructor arguments, and
 * each get() takes values from them and builds a new view model through newInstance. The static
 * create and newInstance methods let generated components build either the factory or the view
 * model directly.
 */
package com.prilenia.devices.list;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesViewModel_Factory implements Factory<DevicesViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AppRxSchedulers> rxSchedulersProvider;

  public DevicesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppRxSchedulers> rxSchedulersProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DevicesViewModel get() {
    // Each call constructs a new DevicesViewModel. Whether the arguments are shared between calls
    // depends on how their providers are scoped.
    return newInstance(applicationProvider.get(), deviceRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static DevicesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<AppRxSchedulers> rxSchedulersProvider) {
    return new DevicesViewModel_Factory(applicationProvider, deviceRepositoryProvider, rxSchedulersProvider);
  }

  public static DevicesViewModel newInstance(Application application,
      DeviceRepository deviceRepository, AppRxSchedulers rxSchedulers) {
    // Construction may start the video guide request straight away, depending on the
    // hasGuideAndVideoButtons resource flag.
    return new DevicesViewModel(application, deviceRepository, rxSchedulers);
  }
}
