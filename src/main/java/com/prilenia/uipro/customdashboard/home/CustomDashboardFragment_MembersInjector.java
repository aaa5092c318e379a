/*
 * Dagger members injector for CustomDashboardFragment. Its static method writes the supplied
 * DashboardViewModelFactory straight into the fragment's viewModelFactory field, so that field
 * cannot be private.
 */
package com.prilenia.uipro.customdashboard.home;

import dagger.MembersInjector;

public final class CustomDashboardFragment_MembersInjector implements MembersInjector<CustomDashboardFragment> {
  @Override
  public void injectMembers(CustomDashboardFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(CustomDashboardFragment instance,
      DashboardViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
