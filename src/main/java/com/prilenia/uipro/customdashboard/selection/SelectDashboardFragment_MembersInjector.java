/*
 * Dagger members injector for SelectDashboardFragment. Its static method writes the supplied
 * DashboardSelectionViewModelFactory straight into the fragment's viewModelFactory field, so that
 * field cannot be private.
 */
package com.prilenia.uipro.customdashboard.selection;

import dagger.MembersInjector;

public final class SelectDashboardFragment_MembersInjector implements MembersInjector<SelectDashboardFragment> {
  @Override
  public void injectMembers(SelectDashboardFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(SelectDashboardFragment instance,
      DashboardSelectionViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
