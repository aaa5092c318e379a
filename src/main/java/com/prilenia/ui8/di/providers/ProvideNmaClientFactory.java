/*
 * Supplies HubDeviceRequests by taking an NmaRequestManager from its provider on each get() and
 * passing it to NmaModule.provideNmaClient. That method wraps the manager in a new
 * HubDeviceRequests.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.scenes.remote.HubDeviceRequests;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNmaClientFactory implements Factory<HubDeviceRequests> {
  private final NmaModule module;

  private final Provider<NmaRequestManager> managerProvider;

  public ProvideNmaClientFactory(NmaModule module, Provider<NmaRequestManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ProvideNmaClientFactory create(
      NmaModule module, Provider<NmaRequestManager> managerProvider) {
    return new ProvideNmaClientFactory(module, managerProvider);
  }

  public static HubDeviceRequests provideNmaClient(
      NmaModule instance, NmaRequestManager manager) {
    // With NmaModule as shown, a null manager is rejected inside provideNmaClient before this
    // check runs. A non-null manager yields a new object every time.
    return Preconditions.checkNotNull(
        instance.provideNmaClient(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HubDeviceRequests get() {
    return provideNmaClient(module, managerProvider.get());
  }
}
