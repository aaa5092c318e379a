package com.prilenia.devices.plugins;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Assigns the public presenter fields directly. Both must be set before resume, because loading
 * uses deviceRepository and events use broadcastApp.
 */
public final class DevicePluginPresenterMembersInjector implements a<DevicePluginPresenter> {
    public static void setDeviceRepository(DevicePluginPresenter instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void setBroadcastApp(DevicePluginPresenter instance, BroadcastRepository broadcastRepository) {
        instance.broadcastApp = broadcastRepository;
    }
}
