package com.prilenia.splash.activities;

import com.prilenia.ui.wifi.connection.UnitInteractor;

import g.a;

public final class SplashActivityMembersInjector implements a<SplashActivity> {
  public static void injectControllerConnector(SplashActivity instance,
      UnitInteractor controllerConnector) {
    instance.controllerConnector = controllerConnector;
  }
}
