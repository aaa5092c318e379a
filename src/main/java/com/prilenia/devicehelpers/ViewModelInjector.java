/*
 * Dagger members injector for DeviceTypeItemPresenter whose injectMembers does nothing. Its two
 * static methods each set one presenter field directly, broadcastRepository and deviceRepository,
 * and they do not depend on each other.
 */
package com.prilenia.devicehelpers;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class ViewModelInjector
        implements MembersInjector<DeviceTypeItemPresenter> {
    @Override
    public void injectMembers(DeviceTypeItemPresenter instance) {
        // injection goes through the static methods below
    }


    public static void injectBroadcastApp(
            DeviceTypeItemPresenter deviceTypeItemPresenter, BroadcastRepository broadcastApp) {
        deviceTypeItemPresenter.broadcastRepository = broadcastApp;
    }

    public static void injectRepository(
            DeviceTypeItemPresenter deviceTypeItemPresenter, DeviceRepository repository) {
        deviceTypeItemPresenter.deviceRepository = repository;
    }
}
