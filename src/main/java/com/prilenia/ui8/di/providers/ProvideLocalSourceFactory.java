/*
 * Produces the HubInfoProvider from ControllerModule.provideHubInfoProvider, passing it the
 * AppRxSchedulers taken from the injected provider on each get().
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui.pincode.HubInfoProvider;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * {@link Factory} implementation which produce a {@link
 * HubInfoProvider}
 */
public final class ProvideLocalSourceFactory implements Factory<HubInfoProvider> {
  private final ControllerModule module;

  /**
   * This is held as a Provider rather than an instance, so the schedulers are resolved at each
   * get() and not when the factory is built.
   */
  private final Provider<AppRxSchedulers> schedulersProvider;

  public ProvideLocalSourceFactory(
      ControllerModule module, Provider<AppRxSchedulers> schedulersProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
  }

  public static ProvideLocalSourceFactory create(
      ControllerModule module, Provider<AppRxSchedulers> schedulersProvider) {
    return new ProvideLocalSourceFactory(module, schedulersProvider);
  }

  public static HubInfoProvider provideLocalSource(
      ControllerModule instance, AppRxSchedulers schedulers) {
    // Throws a NullPointerException with this message if the module returns null, so consumers
    // never receive a null HubInfoProvider.
    return Preconditions.checkNotNull(
        instance.provideHubInfoProvider(schedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HubInfoProvider get() {
    return provideLocalSource(module, schedulersProvider.get());
  }
}
