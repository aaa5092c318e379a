/*
 * Provides static methods that each write one repository into a PluginDetailsItem field. The item
 * gets all three only if all three methods are called, since injectMembers assigns nothing.
 */
package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class PluginDetailsItemMembersInjector implements MembersInjector<PluginDetailsItem> {
    @Override
    public void injectMembers(PluginDetailsItem instance) {
        // injection goes through the static methods below
    }

    public static void injectDeviceRepository(PluginDetailsItem pluginDetailsItem, DeviceRepository deviceRepository) {
        pluginDetailsItem.deviceRepository = deviceRepository;
    }

    /**
     * The method name mentions settings, but the SceneRepository is stored in the field named
     * deviceListRepository.
     */
    public static void injectSettingsRepository(PluginDetailsItem pluginDetailsItem, SceneRepository sceneRepository) {
        pluginDetailsItem.deviceListRepository = sceneRepository;
    }

    public static void injectUnitRepository(PluginDetailsItem pluginDetailsItem, UnitRepository unitRepository) {
        pluginDetailsItem.unitRepository = unitRepository;
    }
}
