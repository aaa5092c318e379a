package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Writes deviceRepository straight into the field, so it must stay reachable from this package.
 */
public final class DeviceBlindsControlMembersInjector implements a<DeviceBlindsControl> {
    public static void injectRepository(DeviceBlindsControl deviceBlindsControl, DeviceRepository deviceRepository) {
        deviceBlindsControl.deviceRepository = deviceRepository;
    }
}
