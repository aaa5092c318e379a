package com.prilenia.devicehelpers;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class DeviceListItemPresenterInjector
        implements a<DeviceListItemPresenter> {

    public static void injectRepository(
            DeviceListItemPresenter presenter, DeviceRepository repository) {
        // Sets the package-private repository field that onFavoriteClicked uses.
        presenter.repository = repository;
    }
}
