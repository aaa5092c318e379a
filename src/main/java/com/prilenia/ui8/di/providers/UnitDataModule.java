package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.ui.wifi.connection.LocationInteractor;

import kotlin.c0.e.l_2;

public final class UnitDataModule {

    /**
     * Builds a new LocationInteractor on every call from the hub repository and the controller
     * location store. No instance is kept here.
     */
    public final LocationInteractor provideLocationInteractor(HubRepository unitNmaDataSource, ControllerLocationStore accountLocalDataSource) {
        l_2.e(unitNmaDataSource, "unitNmaDataSource");
        l_2.e(accountLocalDataSource, "accountLocalDataSource");

        return new LocationInteractor(unitNmaDataSource, accountLocalDataSource);
    }

}
