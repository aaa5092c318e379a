package com.prilenia.uipro.batterymanagement;

/**
 * Assigns the factory straight into the fragment field, so that field must stay accessible from
 * this package.
 */
public final class BatteryManagementFragmentMembersInjector implements g.a<BatteryManagementFragment> {
  public static void injectViewModelFactory(BatteryManagementFragment instance,
      BatteryManagementViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
