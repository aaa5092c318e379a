/*
 * Each static method writes one dependency straight into a field of an existing
 * FavoritePositionPresenterImpl. Neither method checks its arguments, so a null instance throws
 * NullPointerException and a null dependency is stored as is.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of FavoritePositionPresenterImpl for the app component (ComponentHolder).
 */
public final class FavoritePositionPresenterImpl_MembersInjector {

    private FavoritePositionPresenterImpl_MembersInjector() {
    }

    public static void injectRepository(FavoritePositionPresenterImpl instance, DeviceRepository repository) {
        instance.repository = repository;
    }

    public static void injectEventBus(FavoritePositionPresenterImpl instance, BroadcastRepository eventBus) {
        instance.eventBus = eventBus;
    }
}
