package com.prilenia.presetmodes.fragments;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import g.a;

public final class PresetModesFragmentInjector implements a<PresetModesFragment> {
  /**
   * Assigns the package-visible repository field directly, so that field cannot be private.
   */
  public static void injectRepository(PresetModesFragment instance, PresetModeInteractor repository) {
    instance.repository = repository;
  }
}
