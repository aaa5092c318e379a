/*
 * Two static setters fill the repository and eventBus fields of RollDirectionPresenterImpl after
 * the presenter exists. A later call replaces the earlier value, and a null instance throws
 * NullPointerException at the assignment.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of RollDirectionPresenterImpl for the app component (ComponentHolder).
 */
public final class RollDirectionPresenterImpl_MembersInjector {

    private RollDirectionPresenterImpl_MembersInjector() {
    }

    public static void injectRepository(RollDirectionPresenterImpl instance, DeviceRepository repository) {
        instance.repository = repository;
    }

    public static void injectEventBus(RollDirectionPresenterImpl instance, BroadcastRepository eventBus) {
        instance.eventBus = eventBus;
    }
}
