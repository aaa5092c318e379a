package com.prilenia.ui8.adddevice.connection;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import g.a;

public final class ConnectionPresenterInjector implements a<ConnectionPresenterImpl> {
  /**
   * Assigns the field directly, so interactor must stay non-private in this package.
   */
  public static void injectInteractor(ConnectionPresenterImpl instance, WizardInteractor interactor) {
    instance.interactor = interactor;
  }
}
