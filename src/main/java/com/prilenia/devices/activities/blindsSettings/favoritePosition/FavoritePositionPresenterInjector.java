/*
 * Sets the presenter's event bus and repository through static methods; the fields are
 * package-private, which is why this class sits in the same package.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class FavoritePositionPresenterInjector implements MembersInjector<FavoritePositionPresenterImpl>
{
    @Override
    public void injectMembers(FavoritePositionPresenterImpl instance) {
        // injection goes through the static methods below
    }

    public static void injectEventBus(FavoritePositionPresenterImpl instance, BroadcastRepository eventBus)
    {
        instance.eventBus =  eventBus;
    }

    public static void injectRepository(FavoritePositionPresenterImpl instance, DeviceRepository repository)
    {
        instance.repository = repository;
    }

}
