/*
 * Three static methods each write one dependency directly into a field of an existing
 * PluginDetailsItem. They do not depend on one another, and each throws NullPointerException if
 * the instance is null.
 */
package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

/**
 * Sets the injected fields of PluginDetailsItem for the app component (ComponentHolder).
 */
public final class PluginDetailsItem_MembersInjector {

    private PluginDetailsItem_MembersInjector() {
    }

    /**
     * The fields assigned here must stay accessible from this package, or these assignments stop
     * compiling.
     */
    public static void injectDeviceRepository(PluginDetailsItem instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectDeviceListRepository(PluginDetailsItem instance, SceneRepository deviceListRepository) {
        instance.deviceListRepository = deviceListRepository;
    }

    public static void injectUnitRepository(PluginDetailsItem instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
