/*
 * Dagger factory that builds a DashboardViewModel from five providers: the application, the
 * dashboard data use case, a SceneOperation, a UserRestrictionsUseCase and a fixed
 * shared-preference persister. The constructor and create only store the providers. Each get call
 * pulls a value from every provider and passes them to newInstance, which calls the view model
 * constructor with the arguments in the same order.
 */
package com.prilenia.uipro.customdashboard.home;

import android.app.Application;

import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.scene.SceneOperation;
import com.lordemex.domain.useCases.dashboard.custom.GetDashboardDataUseCase;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomDashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<Application> application;

  private final Provider<GetDashboardDataUseCase> getDashboardDataUseCase;

  private final Provider<SceneOperation> dashboardRepository;

  private final Provider<UserRestrictionsUseCase> elementRepository;

  private final Provider<SharedPreferenceFixedPersister> sharedPreferencesPersister;

  public CustomDashboardViewModel_Factory(Provider<Application> application,
      Provider<GetDashboardDataUseCase> getDashboardDataUseCase,
      Provider<SceneOperation> dashboardRepository,
      Provider<UserRestrictionsUseCase> elementRepository,
      Provider<SharedPreferenceFixedPersister> sharedPreferencesPersister) {
    this.application = application;
    this.getDashboardDataUseCase = getDashboardDataUseCase;
    this.dashboardRepository = dashboardRepository;
    this.elementRepository = elementRepository;
    this.sharedPreferencesPersister = sharedPreferencesPersister;
  }

  @Override
  public DashboardViewModel get() {
    // Each call queries all five providers afresh and returns a new DashboardViewModel, because
    // nothing is cached here.
    return newInstance(application.get(), getDashboardDataUseCase.get(), dashboardRepository.get(), elementRepository.get(), sharedPreferencesPersister.get());
  }

  /**
   * Static entry point for wiring this factory into a component; it does no work beyond the
   * constructor.
   */
  public static CustomDashboardViewModel_Factory create(Provider<Application> application,
      Provider<GetDashboardDataUseCase> getDashboardDataUseCase,
      Provider<SceneOperation> dashboardRepository,
      Provider<UserRestrictionsUseCase> elementRepository,
      Provider<SharedPreferenceFixedPersister> sharedPreferencesPersister) {
    return new CustomDashboardViewModel_Factory(application, getDashboardDataUseCase, dashboardRepository, elementRepository, sharedPreferencesPersister);
  }

  /**
   * Static builder that lets code with already-resolved dependencies create the view model without
   * any providers.
   */
  public static DashboardViewModel newInstance(Application application,
      GetDashboardDataUseCase getDashboardDataUseCase, SceneOperation dashboardRepository,
      UserRestrictionsUseCase elementRepository,
      SharedPreferenceFixedPersister sharedPreferencesPersister) {
    return new DashboardViewModel(application, getDashboardDataUseCase, dashboardRepository, elementRepository, sharedPreferencesPersister);
  }
}
