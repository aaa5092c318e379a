/*
 * Wires ConnectionUpdatesModule.provideConnectivityMonitor into Dagger. Each get() takes a
 * Context, the Rx schedulers and a NetworkConnectionUpdates from their providers, passes them to
 * the module, and returns the WifiConnectionMonitor it builds. The three providers are queried on
 * every get(), not when the factory is built, so whether the same instances come back depends on
 * the providers' own scoping.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.lordemex.data.utils.NetworkConnectionUpdates;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link Factory} implementation which produce a {@link WifiConnectionMonitor}
 */
public final class ProvideBroadcastFactory implements Factory<WifiConnectionMonitor> {
  private final ConnectionUpdatesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  private final Provider<NetworkConnectionUpdates> updatesProvider;

  public ProvideBroadcastFactory(
      ConnectionUpdatesModule module, Provider<Context> contextProvider, Provider<AppRxSchedulers> schedulersProvider, Provider<NetworkConnectionUpdates> updatesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
    this.updatesProvider = updatesProvider;
  }

  public static ProvideBroadcastFactory create(
      ConnectionUpdatesModule module, Provider<Context> contextProvider, Provider<AppRxSchedulers> schedulersProvider, Provider<NetworkConnectionUpdates> updatesProvider) {
    return new ProvideBroadcastFactory(module, contextProvider, schedulersProvider, updatesProvider);
  }

  public static WifiConnectionMonitor provideBroadcast(
      ConnectionUpdatesModule instance, Context context, AppRxSchedulers schedulers, NetworkConnectionUpdates updates) {
    // If the module returns null, this throws a NullPointerException carrying this message rather
    // than handing null to the consumer.
    return Preconditions.checkNotNull(instance.provideConnectivityMonitor(context, schedulers, updates), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WifiConnectionMonitor get() {
    // The arguments are fetched in the module method's parameter order: context, then schedulers,
    // then updates.
    return provideBroadcast(
        module, contextProvider.get(), schedulersProvider.get(), updatesProvider.get());
  }
}
