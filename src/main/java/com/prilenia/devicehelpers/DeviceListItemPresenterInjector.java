/*
 * Dagger members injector for DeviceListItemPresenter with an empty injectMembers. The repository
 * is set only by the static injectRepository, which writes the package-private field directly.
 */
package com.prilenia.devicehelpers;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DeviceListItemPresenterInjector
        implements MembersInjector<DeviceListItemPresenter> {
    @Override
    public void injectMembers(DeviceListItemPresenter instance) {
        // injection goes through the static methods below
    }


    public static void injectRepository(
            DeviceListItemPresenter presenter, DeviceRepository repository) {
        presenter.repository = repository;
    }
}
