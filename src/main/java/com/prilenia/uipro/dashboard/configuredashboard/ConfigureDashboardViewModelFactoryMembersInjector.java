package com.prilenia.uipro.dashboard.configuredashboard;

import com.lordemex.domain.util.AppRxSchedulers;

/**
 * Stores the given value, null included, replacing any earlier one.
 */
public final class ConfigureDashboardViewModelFactoryMembersInjector implements g.a<ConfigureDashboardViewModelFactory> {
  public static void injectRxSchedulers(ConfigureDashboardViewModelFactory instance,
      AppRxSchedulers rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}
