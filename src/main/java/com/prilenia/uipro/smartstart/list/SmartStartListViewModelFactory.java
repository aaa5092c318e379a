/*
 * Dagger factory that creates a new SmartStartListViewModel on every get(). It draws five
 * dependencies from their providers at call time: the Application, the ResourceProvider, the DSK
 * use case, the provisioning use case and the BroadcastRepository. The static create builds the
 * factory from providers, and the static newInstance builds the view model directly from
 * dependencies that are already resolved, so either can be used by the wiring code.
 */
package com.prilenia.uipro.smartstart.list;

import android.app.Application;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.util.status.ResourceProvider;
import com.lordemex.domain.usecase.smartstart.SmartStartDskUseCase;
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase;

public final class SmartStartListViewModelFactory implements dagger.internal.Factory<SmartStartListViewModel>  {
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider;

  /**
   * Supplies the SmartStartDskUseCase, which the view model receives as its deviceUseCase
   * argument.
   */
  private final javax.inject.Provider<SmartStartDskUseCase> deviceUseCaseProvider;

  /**
   * Supplies the SmartStartProvisioningUseCase, which is passed on as hubUseCase.
   */
  private final javax.inject.Provider<SmartStartProvisioningUseCase> hubUseCaseProvider;

  /**
   * Supplies the BroadcastRepository, which is passed on as navigation.
   */
  private final javax.inject.Provider<BroadcastRepository> navigationProvider;

  public SmartStartListViewModelFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider,
      javax.inject.Provider<SmartStartDskUseCase> deviceUseCaseProvider,
      javax.inject.Provider<SmartStartProvisioningUseCase> hubUseCaseProvider,
      javax.inject.Provider<BroadcastRepository> navigationProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceStatusUtilProvider = deviceStatusUtilProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.hubUseCaseProvider = hubUseCaseProvider;
    this.navigationProvider = navigationProvider;
  }

  public static SmartStartListViewModelFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<ResourceProvider> deviceStatusUtilProvider,
      javax.inject.Provider<SmartStartDskUseCase> deviceUseCaseProvider,
      javax.inject.Provider<SmartStartProvisioningUseCase> hubUseCaseProvider,
      javax.inject.Provider<BroadcastRepository> navigationProvider) {
    return new SmartStartListViewModelFactory(applicationProvider, deviceStatusUtilProvider, deviceUseCaseProvider, hubUseCaseProvider, navigationProvider);
  }

  /**
   * The parameter order must match the view model constructor, which takes the Application, the
   * status ResourceProvider, the DSK use case, the provisioning use case and the
   * BroadcastRepository.
   */
  public static SmartStartListViewModel newInstance(Application application,
      ResourceProvider deviceStatusUtil, SmartStartDskUseCase deviceUseCase,
      SmartStartProvisioningUseCase hubUseCase, BroadcastRepository navigation) {
    return new SmartStartListViewModel(application, deviceStatusUtil, deviceUseCase, hubUseCase, navigation);
  }

  @Override
  public SmartStartListViewModel get() {
    // Each call asks every one of the five providers once, in constructor order, so no dependency
    // is cached between calls.
    return newInstance(applicationProvider.get(), deviceStatusUtilProvider.get(), deviceUseCaseProvider.get(), hubUseCaseProvider.get(), navigationProvider.get());
  }
}
