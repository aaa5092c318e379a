package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.lordemex.domain.util.AppRxSchedulers;

import g.a;

public final class PresetModeDelayLayoutInjector
    implements a<PresetModeDelayLayout> {
  public static void injectPresenter(PresetModeDelayLayout instance,
      PresetModeInteractor presenter) {
    // Assigns the field directly, so presenter must not be private.
    instance.presenter = presenter;
  }

  public static void injectDataStore(PresetModeDelayLayout instance,
      AppRxSchedulers dataStore) {
    // Same direct assignment, so dataStore must not be private either.
    instance.dataStore = dataStore;
  }
}
