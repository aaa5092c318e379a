package com.prilenia.ui8.zwavesettings;

public final class ZwaveSettingsActivity_MembersInjector implements g.a<ZwaveSettingsActivity> {

  /**
   * Assigns the factory field directly, so the activity must keep that field visible to this
   * package.
   */
  public static void injectViewModelFactory(ZwaveSettingsActivity instance,
      ZwaveSettingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
