/*
 * Assigns the presenter's two package-private dependency fields, eventBus and repository, one per
 * static method; injectMembers itself leaves the instance unchanged.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;
import dagger.MembersInjector;

public final class RollDirectionPresenterMembersInjector implements MembersInjector<RollDirectionPresenterImpl> {
    @Override
    public void injectMembers(RollDirectionPresenterImpl instance) {
        // injection goes through the static methods below
    }

    public static void injectEventBus(RollDirectionPresenterImpl instance, BroadcastRepository eventBus) {
        // Writes the field directly, which requires eventBus and repository not to be private.
        instance.eventBus = eventBus;
    }

    public static void injectRepository(RollDirectionPresenterImpl instance, DeviceRepository repository) {
        instance.repository = repository;
    }
}
