/*
 * Dagger members injector for ZwaveNetworkSettingsFragment whose injectMembers does nothing; the
 * factory field is set only through the static injectViewModelFactory, which writes the fragment's
 * field directly.
 */
package com.prilenia.ui8.zwavenetworksettings;

import dagger.MembersInjector;

public final class ZwaveNetworkSettingsFragment_MembersInjector
    implements MembersInjector<ZwaveNetworkSettingsFragment> {
  @Override
  public void injectMembers(ZwaveNetworkSettingsFragment instance) {
    // injection goes through the static methods below
  }


  public static void injectViewModelFactory(ZwaveNetworkSettingsFragment instance,
      ZwaveNetworkSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
