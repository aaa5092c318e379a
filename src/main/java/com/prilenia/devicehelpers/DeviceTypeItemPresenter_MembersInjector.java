/*
 * Each static method writes one dependency straight into a field of an existing
 * DeviceTypeItemPresenter, with no check and no return. The two methods are independent, so their
 * call order does not matter.
 */
package com.prilenia.devicehelpers;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of DeviceTypeItemPresenter for the app component (ComponentHolder).
 */
public final class DeviceTypeItemPresenter_MembersInjector {

    /**
     * Private, so the class only serves its static methods.
     */
    private DeviceTypeItemPresenter_MembersInjector() {
    }

    public static void injectDeviceRepository(DeviceTypeItemPresenter instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    public static void injectBroadcastRepository(DeviceTypeItemPresenter instance, BroadcastRepository broadcastRepository) {
        instance.broadcastRepository = broadcastRepository;
    }
}
