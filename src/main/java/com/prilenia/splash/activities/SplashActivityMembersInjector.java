/*
 * Dagger members injector for SplashActivity. Each injectMembers call takes a UnitInteractor from
 * the provider and assigns it to the activity's package-private controllerConnector field. Sharing
 * the activity's package is what gives it access to that field.
 */
package com.prilenia.splash.activities;

import com.prilenia.ui.wifi.connection.UnitInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

  private final Provider<UnitInteractor> controllerConnectorProvider;

  public SplashActivityMembersInjector(Provider<UnitInteractor> controllerConnectorProvider) {
    this.controllerConnectorProvider = controllerConnectorProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectControllerConnector(instance, controllerConnectorProvider.get());
  }

  public static void injectControllerConnector(SplashActivity instance,
      UnitInteractor controllerConnector) {
    instance.controllerConnector = controllerConnector;
  }
}
