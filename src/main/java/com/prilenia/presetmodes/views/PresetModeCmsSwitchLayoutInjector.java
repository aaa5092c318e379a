/*
 * Dagger members injector for PresetModeCmsSwitchLayout: injectMembers does nothing itself, and
 * injectPresenter assigns the given PresetModeInteractor directly to the instance's presenter
 * field.
 */
package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import dagger.MembersInjector;

public final class PresetModeCmsSwitchLayoutInjector
    implements MembersInjector<PresetModeCmsSwitchLayout> {
  @Override
  public void injectMembers(PresetModeCmsSwitchLayout instance) {
    // injection goes through the static methods below
  }

  public static void injectPresenter(PresetModeCmsSwitchLayout instance,
      PresetModeInteractor presenter) {
    instance.presenter = presenter;
  }
}
