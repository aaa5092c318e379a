package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

import g.a;

/**
 * Fills the single presetModeService field of a PresetModeUserSwitchLayout. The argument is stored
 * as given, null included.
 */
public final class PresetModeUserSwitchLayoutMembersInjector implements a<PresetModeUserSwitchLayout> {
    public static void injectPresenter(PresetModeUserSwitchLayout presetModeUserSwitchLayout, PresetModeInteractor service) {
        presetModeUserSwitchLayout.presetModeService = service;
    }
}
