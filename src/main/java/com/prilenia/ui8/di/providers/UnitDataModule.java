/*
 * Provider module with one method that builds a new LocationInteractor from the hub repository and
 * the controller location store, rejecting a null for either before construction.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.ui.wifi.connection.LocationInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class UnitDataModule {

    public final LocationInteractor provideLocationInteractor(HubRepository unitNmaDataSource, ControllerLocationStore accountLocalDataSource) {
        Intrinsics.checkNotNullParameter(unitNmaDataSource, "unitNmaDataSource");
        Intrinsics.checkNotNullParameter(accountLocalDataSource, "accountLocalDataSource");

        return new LocationInteractor(unitNmaDataSource, accountLocalDataSource);
    }

}
