/*
 * Sets the one injected dependency of a PresetModeUserSwitchLayout: injectPresenter stores the
 * PresetModeInteractor in presetModeService. injectMembers assigns nothing, so the field stays
 * unset unless injectPresenter is called.
 */
package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import dagger.MembersInjector;

public final class PresetModeUserSwitchLayoutMembersInjector implements MembersInjector<PresetModeUserSwitchLayout> {
    @Override
    public void injectMembers(PresetModeUserSwitchLayout instance) {
        // injection goes through the static methods below
    }

    public static void injectPresenter(PresetModeUserSwitchLayout presetModeUserSwitchLayout, PresetModeInteractor service) {
        presetModeUserSwitchLayout.presetModeService = service;
    }
}
