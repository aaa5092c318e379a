package com.prilenia.ui8.zwavenetworksettings;

public final class ZwaveNetworkSettingsFragment_MembersInjector
    implements g.a<ZwaveNetworkSettingsFragment> {

  /**
   * Assigns the factory field directly, so the fragment must keep that field visible to this
   * package.
   */
  public static void injectViewModelFactory(ZwaveNetworkSettingsFragment instance,
      ZwaveNetworkSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
