/*
 * Assigns the injected dependencies of a PresetModeSensorSwitchLayout through two static setters.
 * injectPresenter puts the PresetModeInteractor into presetModeService, and injectFormatter puts
 * the AppRxSchedulers into domainService. injectMembers assigns nothing, so both fields stay unset
 * unless the static setters are called.
 */
package com.prilenia.presetmodes.views;

import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.MembersInjector;

public final class PresetModeSensorSwitchLayoutMembersInjector implements MembersInjector<PresetModeSensorSwitchLayout> {
    @Override
    public void injectMembers(PresetModeSensorSwitchLayout instance) {
        // injection goes through the static methods below
    }

    public static void injectPresenter(PresetModeSensorSwitchLayout presetModeSensorSwitchLayout, PresetModeInteractor service) {
        presetModeSensorSwitchLayout.presetModeService = service;
    }

    public static void injectFormatter(PresetModeSensorSwitchLayout presetModeSensorSwitchLayout, AppRxSchedulers schedulers) {
        presetModeSensorSwitchLayout.domainService = schedulers;
    }
}
