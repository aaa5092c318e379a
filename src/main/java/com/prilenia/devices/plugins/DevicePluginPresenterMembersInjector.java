/*
 * Assigns the presenter's two public dependency fields through static setters. injectMembers
 * itself assigns nothing, so setDeviceRepository and setBroadcastApp must run before the presenter
 * loads or sends anything.
 */
package com.prilenia.devices.plugins;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DevicePluginPresenterMembersInjector implements MembersInjector<DevicePluginPresenter> {
    @Override
    public void injectMembers(DevicePluginPresenter instance) {
        // injection goes through the static methods below
    }

    public static void setDeviceRepository(DevicePluginPresenter instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void setBroadcastApp(DevicePluginPresenter instance, BroadcastRepository broadcastRepository) {
        instance.broadcastApp = broadcastRepository;
    }
}
