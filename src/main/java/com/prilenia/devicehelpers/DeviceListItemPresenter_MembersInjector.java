package com.prilenia.devicehelpers;

import com.lordemex.domain.repositories.base.DeviceRepository;

/**
 * Sets the injected fields of DeviceListItemPresenter for the app component (ComponentHolder).
 */
public final class DeviceListItemPresenter_MembersInjector {

    private DeviceListItemPresenter_MembersInjector() {
    }

    public static void injectRepository(DeviceListItemPresenter instance, DeviceRepository repository) {
        instance.repository = repository;
    }
}
