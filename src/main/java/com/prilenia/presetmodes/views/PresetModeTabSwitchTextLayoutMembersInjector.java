/*
 * Assigns the injected dependencies of a PresetModeTabSwitchTextLayout through two static setters.
 * injectPresenter puts the PresetModeInteractor into presetModeService, and injectFormatter puts
 * the AppRxSchedulers into domainService. injectMembers assigns nothing, so both fields stay unset
 * unless the static setters are called.
 */
package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.MembersInjector;

public final class PresetModeTabSwitchTextLayoutMembersInjector implements MembersInjector<PresetModeTabSwitchTextLayout> {
    @Override
    public void injectMembers(PresetModeTabSwitchTextLayout instance) {
        // injection goes through the static methods below
    }

    public static void injectPresenter(PresetModeTabSwitchTextLayout presetModeTabSwitchTextLayout, PresetModeInteractor service) {
        presetModeTabSwitchTextLayout.presetModeService = service;
    }

    public static void injectFormatter(PresetModeTabSwitchTextLayout presetModeTabSwitchTextLayout, AppRxSchedulers schedulers) {
        presetModeTabSwitchTextLayout.domainService = schedulers;
    }
}
