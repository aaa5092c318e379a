/*
 * Injects the two interactor fields of AddControllerFragment through static helpers that assign
 * its public fields directly.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;

import dagger.MembersInjector;

public final class AddControllerFragment_MembersInjector implements MembersInjector<AddControllerFragment> {
  @Override
  public void injectMembers(AddControllerFragment instance) {
    // injection goes through the static methods below
  }

  /**
   * Plain field assignment with no null check; whatever the graph supplies is stored as is.
   */
  public static void injectNetworkStateInteractor(AddControllerFragment instance,
      WifiConnectionMonitor networkStateInteractor) {
    instance.networkStateInteractor = networkStateInteractor;
  }

  public static void injectAddAtomInteractor(AddControllerFragment instance,
      WifiSetupRepository addAtomInteractor) {
    instance.addAtomInteractor = addAtomInteractor;
  }
}
