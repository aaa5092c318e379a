/*
 * Dagger MembersInjector for ConnectionPresenterImpl. Its work is in the static helper, which
 * writes the package-private interactor field; injectMembers itself assigns nothing.
 */
package com.prilenia.ui8.adddevice.connection;

import com.prilenia.ui.wifi.connection.WizardInteractor;

import dagger.MembersInjector;

public final class ConnectionPresenterInjector implements MembersInjector<ConnectionPresenterImpl> {
  @Override
  public void injectMembers(ConnectionPresenterImpl instance) {
    // injection goes through the static methods below
  }

  public static void injectInteractor(ConnectionPresenterImpl instance, WizardInteractor interactor) {
    instance.interactor = interactor;
  }
}
