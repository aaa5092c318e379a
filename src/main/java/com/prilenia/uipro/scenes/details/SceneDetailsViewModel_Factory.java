/*
 * Creates SceneDetailsViewModel instances for Dagger injection. The six providers are captured
 * once, through the constructor or the static create method. Every call to get() asks each
 * provider for a value and hands the results to newInstance, which calls the view model's
 * constructor. Whether those values are shared or fresh depends on how each provider is scoped,
 * not on this class.
 */
package com.prilenia.uipro.scenes.details;

import android.app.Application;

import com.prilenia.ui.wifi.connection.SceneInteractor;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.lordemex.domain.scene.cloud.GetGlobalScene;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SceneDetailsViewModel_Factory implements Factory<SceneDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the DeviceRepository passed second to the view model.
   */
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<UnitRepository> unitRepositoryProvider;

  /**
   * Supplies the SceneInteractor passed fourth to the view model.
   */
  private final Provider<SceneInteractor> itemComponentProvider;

  /**
   * Supplies the GetGlobalScene use case passed fifth to the view model.
   */
  private final Provider<GetGlobalScene> categoryProvider;

  /**
   * Supplies the UserRestrictionsUseCase passed last to the view model.
   */
  private final Provider<UserRestrictionsUseCase> activationProvider;

  public SceneDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<UnitRepository> unitRepositoryProvider,
      Provider<SceneInteractor> itemComponentProvider, Provider<GetGlobalScene> categoryProvider,
      Provider<UserRestrictionsUseCase> activationProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.unitRepositoryProvider = unitRepositoryProvider;
    this.itemComponentProvider = itemComponentProvider;
    this.categoryProvider = categoryProvider;
    this.activationProvider = activationProvider;
  }

  /**
   * Static entry point that only forwards to the constructor; it neither calls nor checks the
   * providers.
   */
  public static SceneDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<UnitRepository> unitRepositoryProvider,
      Provider<SceneInteractor> itemComponentProvider, Provider<GetGlobalScene> categoryProvider,
      Provider<UserRestrictionsUseCase> activationProvider) {
    return new SceneDetailsViewModel_Factory(applicationProvider, repositoryProvider, unitRepositoryProvider, itemComponentProvider, categoryProvider, activationProvider);
  }

  /**
   * Builds the view model straight from values that are already resolved, with no providers
   * involved; get() routes through here.
   */
  public static SceneDetailsViewModel newInstance(Application application,
      DeviceRepository deviceRepository, UnitRepository unitRepository,
      SceneInteractor sceneInteractor, GetGlobalScene getGlobalScene,
      UserRestrictionsUseCase userRestrictionsUseCase) {
    return new SceneDetailsViewModel(application, deviceRepository, unitRepository, sceneInteractor, getGlobalScene, userRestrictionsUseCase);
  }

  @Override
  public SceneDetailsViewModel get() {
    // Each provider is read once per call, left to right, in the same order as the view model
    // constructor's parameters.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), unitRepositoryProvider.get(), itemComponentProvider.get(), categoryProvider.get(), activationProvider.get());
  }
}
