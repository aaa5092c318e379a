package com.prilenia.devices.activities.blindsSettings.limit;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Writes the presenter's package-visible fields; they are null until the constructor's inject call
 * runs.
 */
public final class LimitPresenterInjector implements a<LimitPresenterImpl>
{
    public static void injectEventBus(LimitPresenterImpl instance, BroadcastRepository eventBus)
    {
        instance.eventBus =  eventBus;
    }

    public static void injectRepository(LimitPresenterImpl instance, DeviceRepository repository)
    {
        instance.repository = repository;
    }

}
