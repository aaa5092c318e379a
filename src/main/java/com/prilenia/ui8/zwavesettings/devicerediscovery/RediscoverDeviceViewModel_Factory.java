/*
 * Dagger factory for RediscoverDeviceViewModel that keeps providers for the application, the
 * device repository and the broadcast repository. get resolves all three and passes them to
 * newInstance, which calls the constructor, so every call builds a new view model. get and any
 * outside caller share this one construction path.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery;

import android.app.Application;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;

import javax.inject.Provider;

public final class RediscoverDeviceViewModel_Factory implements dagger.internal.Factory<RediscoverDeviceViewModel> {
   private final Provider<Application> applicationProvider;
   private final Provider<DeviceRepository> deviceRepositoryProvider;
   private final Provider<BroadcastRepository> broadcastAppProvider;

   public RediscoverDeviceViewModel_Factory(Provider<Application> application, Provider<DeviceRepository> deviceRepository, Provider<BroadcastRepository> broadcastApp) {
      this.applicationProvider = application;
      this.deviceRepositoryProvider = deviceRepository;
      this.broadcastAppProvider = broadcastApp;
   }

   @Override
   public RediscoverDeviceViewModel get() {
      // Providers are resolved in constructor-parameter order and nothing is cached, so two calls
      // give two instances and two broadcast subscriptions.
      return newInstance(this.applicationProvider.get(), this.deviceRepositoryProvider.get(), this.broadcastAppProvider.get());
   }

   /**
    * Static creation helper equivalent to the constructor.
    */
   public static RediscoverDeviceViewModel_Factory create(Provider<Application> applicationProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<BroadcastRepository> broadcastAppProvider) {
      return new RediscoverDeviceViewModel_Factory(applicationProvider, deviceRepositoryProvider, broadcastAppProvider);
   }

   public static RediscoverDeviceViewModel newInstance(Application application, DeviceRepository deviceRepository, BroadcastRepository broadcastApp) {
      return new RediscoverDeviceViewModel(application, deviceRepository, broadcastApp);
   }
}
