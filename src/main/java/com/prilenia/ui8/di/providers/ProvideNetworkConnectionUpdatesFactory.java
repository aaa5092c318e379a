/*
 * Exposes ConnectionUpdatesModule.provideNetworkConnectionUpdates to Dagger. With no dependencies,
 * get() only calls the module and checks the result for null. The NetworkConnectionUpdates it
 * returns is the type ProvideBroadcastFactory needs to build its WifiConnectionMonitor.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.data.utils.NetworkConnectionUpdates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} implementation which produce a
 * {@link NetworkConnectionUpdates}
 */
public final class ProvideNetworkConnectionUpdatesFactory implements Factory<NetworkConnectionUpdates> {
  private final ConnectionUpdatesModule module;

  public ProvideNetworkConnectionUpdatesFactory(ConnectionUpdatesModule module) {
    this.module = module;
  }

  public static ProvideNetworkConnectionUpdatesFactory create(ConnectionUpdatesModule module) {
    return new ProvideNetworkConnectionUpdatesFactory(module);
  }

  public static NetworkConnectionUpdates provideNetworkConnectionUpdates(ConnectionUpdatesModule instance) {
    // A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkConnectionUpdates(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NetworkConnectionUpdates get() {
    return provideNetworkConnectionUpdates(module);
  }
}
