package com.prilenia.presetmodes.fragments;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;

/**
 * Sets the injected fields of PresetModesFragment for the app component (ComponentHolder).
 */
public final class PresetModesFragment_MembersInjector {

    private PresetModesFragment_MembersInjector() {
    }

    public static void injectRepository(PresetModesFragment instance, PresetModeInteractor repository) {
        instance.repository = repository;
    }
}
