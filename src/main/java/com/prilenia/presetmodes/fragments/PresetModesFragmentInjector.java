/*
 * A member injector for PresetModesFragment. Its injectMembers does nothing; the repository is set
 * only by the static injectRepository, which writes the package-private field directly.
 */
package com.prilenia.presetmodes.fragments;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import dagger.MembersInjector;

public final class PresetModesFragmentInjector implements MembersInjector<PresetModesFragment> {
  @Override
  public void injectMembers(PresetModesFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectRepository(PresetModesFragment instance, PresetModeInteractor repository) {
    instance.repository = repository;
  }
}
