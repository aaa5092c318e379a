/*
 * Dagger members injector for ZwaveSettingsActivity; injectMembers is empty, and the activity's
 * view model factory field is set only by the static injectViewModelFactory.
 */
package com.prilenia.ui8.zwavesettings;

import dagger.MembersInjector;

public final class ZwaveSettingsActivity_MembersInjector implements MembersInjector<ZwaveSettingsActivity> {
  @Override
  public void injectMembers(ZwaveSettingsActivity instance) {
    // injection goes through the static methods below
  }


  public static void injectViewModelFactory(ZwaveSettingsActivity instance,
      ZwaveSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
