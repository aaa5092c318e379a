/*
 * Injects the view model factory into a StatusInfoActivity; the static injectViewModelFactory
 * assigns the activity's viewModelFactory field directly.
 */
package com.prilenia.ui8.zwavesettings.statusinfo;

import dagger.MembersInjector;

public final class StatusInfoMembersInjector implements MembersInjector<StatusInfoActivity> {
  @Override
  public void injectMembers(StatusInfoActivity instance) {
    // injection goes through the static methods below
  }

  public static void injectViewModelFactory(StatusInfoActivity instance,
      StatusInfoViewModelProvider viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
