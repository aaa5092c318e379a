/*
 * Hands out the InternetConnectionUpdatesPublisher built by ConnectionUpdatesModule. The factory
 * has no dependencies, so get() only calls the module method and turns a null result into a
 * NullPointerException.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.data.utils.InternetConnectionUpdatesPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * {@link Factory} implementation which produce a {@link
 * InternetConnectionUpdatesPublisher}
 */
public final class ProvideInternetConnectionUpdatesFactory implements Factory<InternetConnectionUpdatesPublisher> {
  private final ConnectionUpdatesModule module;

  public ProvideInternetConnectionUpdatesFactory(ConnectionUpdatesModule module) {
    this.module = module;
  }

  public static ProvideInternetConnectionUpdatesFactory create(ConnectionUpdatesModule module) {
    return new ProvideInternetConnectionUpdatesFactory(module);
  }

  /**
   * The module method runs again on every call, so any reuse of one publisher across get() calls
   * rests on the module method or on the consuming component's scope.
   */
  public static InternetConnectionUpdatesPublisher provideInternetConnectionUpdates(ConnectionUpdatesModule instance) {
    return Preconditions.checkNotNull(instance.provideInternetConnectionUpdatesPublisher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public InternetConnectionUpdatesPublisher get() {
    return provideInternetConnectionUpdates(module);
  }
}
