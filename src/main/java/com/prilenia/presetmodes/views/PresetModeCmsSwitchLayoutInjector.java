package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import g.a;

public final class PresetModeCmsSwitchLayoutInjector
    implements a<PresetModeCmsSwitchLayout> {
  public static void injectPresenter(PresetModeCmsSwitchLayout instance,
      PresetModeInteractor presenter) {
    // Assigns the field directly, so presenter must not be private.
    instance.presenter = presenter;
  }
}
