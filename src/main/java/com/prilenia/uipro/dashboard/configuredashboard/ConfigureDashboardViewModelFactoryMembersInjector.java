/*
 * Injects the only dependency of ConfigureDashboardViewModelFactory by assigning the given
 * AppRxSchedulers directly to its public rxSchedulers field.
 */
package com.prilenia.uipro.dashboard.configuredashboard;

import dagger.MembersInjector;

import com.lordemex.domain.util.AppRxSchedulers;

public final class ConfigureDashboardViewModelFactoryMembersInjector implements MembersInjector<ConfigureDashboardViewModelFactory> {
  @Override
  public void injectMembers(ConfigureDashboardViewModelFactory instance) {
    // injection goes through the static methods below
  }

  /**
   * Static, so it needs the target instance passed in and holds no state.
   */
  public static void injectRxSchedulers(ConfigureDashboardViewModelFactory instance,
      AppRxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
