/*
 * Gives the limit presenter its event bus and repository by writing its package-private fields
 * from static methods.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class LimitPresenterInjector implements MembersInjector<LimitPresenterImpl>
{
    @Override
    public void injectMembers(LimitPresenterImpl instance) {
        // injection goes through the static methods below
    }

    public static void injectEventBus(LimitPresenterImpl instance, BroadcastRepository eventBus)
    {
        instance.eventBus =  eventBus;
    }

    public static void injectRepository(LimitPresenterImpl instance, DeviceRepository repository)
    {
        instance.repository = repository;
    }

}
