/*
 * Supplies ControllerStatusPresenter's deviceRepository through a static helper. injectMembers
 * itself assigns nothing.
 */
package com.prilenia.presenter;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class ControllerStatusPresenterMembersInjector implements MembersInjector<ControllerStatusPresenter> {
    @Override
    public void injectMembers(ControllerStatusPresenter instance) {
        // injection goes through the static methods below
    }


    public static void injectDeviceRepository(ControllerStatusPresenter instance,
            DeviceRepository deviceRepository) {
        // Writes the package-private field directly, so this class must stay in the presenter's
        // package.
        instance.deviceRepository = deviceRepository;
    }
}
