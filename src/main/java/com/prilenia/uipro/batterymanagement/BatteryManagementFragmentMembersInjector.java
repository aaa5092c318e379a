/*
 * Injects the view model factory into a BatteryManagementFragment; the static
 * injectViewModelFactory assigns the fragment's viewModelFactory field directly.
 */
package com.prilenia.uipro.batterymanagement;

import dagger.MembersInjector;

public final class BatteryManagementFragmentMembersInjector implements MembersInjector<BatteryManagementFragment> {
  @Override
  public void injectMembers(BatteryManagementFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(BatteryManagementFragment instance,
      BatteryManagementViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
