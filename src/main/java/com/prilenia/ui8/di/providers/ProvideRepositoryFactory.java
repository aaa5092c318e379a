/*
 * Produces the domain HouseModeRepository by passing four inputs to
 * RepositoryModule2.provideHouseModeRepository: a HouseModeRepositoryImpl, a
 * com.prilenia.ui.pincode.HouseModeRepository, the Rx schedulers and an AnalyticsTracker. All four
 * are fetched from their providers on every get(). HouseModeRepositoryImpl is the class
 * NmaModule.provideNmaRepository builds from an NmaRequestManager, a new NmaToMmsMapper and a
 * BroadcastRepository.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.lordemex.domain.repositories.base.HouseModeRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<HouseModeRepository> {
  private final RepositoryModule2 module;

  private final Provider<HouseModeRepositoryImpl> sourceProvider;

  /**
   * This is written out in full because two HouseModeRepository types are in use. This pincode one
   * is an input, while the imported domain one is what the factory returns.
   */
  private final Provider<com.prilenia.ui.pincode.HouseModeRepository> appProvider;

  private final Provider<AppRxSchedulers> schedulersProvider;

  /**
   * Supplies the AnalyticsTracker, which goes to the module as its last argument.
   */
  private final Provider<AnalyticsTracker> controllerProvider;

  public ProvideRepositoryFactory(
      RepositoryModule2 module,
      Provider<HouseModeRepositoryImpl> sourceProvider,
      Provider<com.prilenia.ui.pincode.HouseModeRepository> appProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<AnalyticsTracker> controllerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.appProvider = appProvider;
    this.schedulersProvider = schedulersProvider;
    this.controllerProvider = controllerProvider;
  }

  public static ProvideRepositoryFactory create(
      RepositoryModule2 module,
      Provider<HouseModeRepositoryImpl> sourceProvider,
      Provider<com.prilenia.ui.pincode.HouseModeRepository> appProvider,
      Provider<AppRxSchedulers> schedulersProvider,
      Provider<AnalyticsTracker> controllerProvider) {
    return new ProvideRepositoryFactory(
        module, sourceProvider, appProvider, schedulersProvider, controllerProvider);
  }

  public static HouseModeRepository provideRepository(
      RepositoryModule2 instance,
      HouseModeRepositoryImpl source,
      com.prilenia.ui.pincode.HouseModeRepository app,
      AppRxSchedulers schedulers,
      AnalyticsTracker controller) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHouseModeRepository(source, app, schedulers, controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HouseModeRepository get() {
    return provideRepository(
        module,
        sourceProvider.get(),
        appProvider.get(),
        schedulersProvider.get(),
        controllerProvider.get());
  }
}
