/*
 * Gives DeviceBlindsControl its DeviceRepository through a static method that writes the field
 * directly.
 */
package com.prilenia.devices.views;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DeviceBlindsControlMembersInjector implements MembersInjector<DeviceBlindsControl> {
    @Override
    public void injectMembers(DeviceBlindsControl instance) {
        // injection goes through the static methods below
    }

    public static void injectRepository(DeviceBlindsControl deviceBlindsControl, DeviceRepository deviceRepository) {
        // The direct assignment needs the field to be visible within this package.
        deviceBlindsControl.deviceRepository = deviceRepository;
    }
}
