/*
 * Sets each injected field of DashboardViewModelFactory through its own static method, one per
 * dependency. Each method simply assigns the given value to the matching public field. The methods
 * take the target instance as their first argument and keep no state of their own, so they can be
 * called in any order. A field that no method sets stays null until create reads it.
 */
package com.prilenia.uipro.dashboard;

import dagger.MembersInjector;

import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui.wifi.connection.HouseModeController;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;

public final class DashboardViewModelFactoryMembersInjector implements MembersInjector<DashboardViewModelFactory> {
  @Override
  public void injectMembers(DashboardViewModelFactory instance) {
    // injection goes through the static methods below
  }

  public static void injectAnalyticsManager(DashboardViewModelFactory instance, AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectDeviceRepository(DashboardViewModelFactory instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectHouseModeInteractor(DashboardViewModelFactory instance,
      HouseModeController houseModeInteractor) {
    instance.houseModeInteractor = houseModeInteractor;
  }

  public static void injectAccountRepository(DashboardViewModelFactory instance,
      ServiceRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectSceneRepository(DashboardViewModelFactory instance,
      SceneRepository sceneRepository) {
    instance.sceneRepository = sceneRepository;
  }

  public static void injectUnitRepository(DashboardViewModelFactory instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }

  /**
   * The same AppRxSchedulers instance ends up shared by every view model the factory builds,
   * except ToggleItemsViewModel.
   */
  public static void injectRxSchedulers(DashboardViewModelFactory instance,
      AppRxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
