/*
 * Dagger members injector for PresetModeDelayLayout: injectMembers does nothing itself.
 * injectPresenter and injectDataStore each assign their argument directly to the matching field,
 * presenter or dataStore, of the given instance.
 */
package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.MembersInjector;

public final class PresetModeDelayLayoutInjector
    implements MembersInjector<PresetModeDelayLayout> {
  @Override
  public void injectMembers(PresetModeDelayLayout instance) {
    // injection goes through the static methods below
  }

  public static void injectPresenter(PresetModeDelayLayout instance,
      PresetModeInteractor presenter) {
    instance.presenter = presenter;
  }

  public static void injectDataStore(PresetModeDelayLayout instance,
      AppRxSchedulers dataStore) {
    instance.dataStore = dataStore;
  }
}
