/*
 * Assigns the presenter's repository and eventBus fields directly, so both fields must stay
 * visible to this package. The methods are independent and can run in any order once the presenter
 * exists.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of LimitPresenterImpl for the app component (ComponentHolder).
 */
public final class LimitPresenterImpl_MembersInjector {

    private LimitPresenterImpl_MembersInjector() {
    }

    public static void injectRepository(LimitPresenterImpl instance, DeviceRepository repository) {
        instance.repository = repository;
    }

    public static void injectEventBus(LimitPresenterImpl instance, BroadcastRepository eventBus) {
        instance.eventBus = eventBus;
    }
}
