package com.prilenia.presenter;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Field injector that assigns the package-private deviceRepository on an existing presenter.
 */
public final class ControllerStatusPresenterMembersInjector implements a<ControllerStatusPresenter> {

    public static void injectDeviceRepository(ControllerStatusPresenter instance,
            DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }
}
