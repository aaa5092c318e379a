/*
 * Builds the wizard's data path in two steps: a WizardWsDataSource wrapped around an
 * NmaRequestManager, then a WizardInteractor that combines that data source with the broadcast
 * repository and the domain DeviceRepository. Both methods check every argument for null before
 * constructing, and each call builds a new object.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.WizardWsDataSource;
import com.lordemex.domain.repositories.base.DeviceRepository;

import kotlin.jvm.internal.Intrinsics;

public final class WizardModule {

    public final WizardWsDataSource provideWizardWsDataSource(NmaRequestManager nmaRequestManager) {
        Intrinsics.checkNotNullParameter(nmaRequestManager, "nmaRequestManager");

        return new WizardWsDataSource(nmaRequestManager);
    }

    /**
     * Its first parameter has the type that provideWizardWsDataSource returns, so the injector
     * must build that source first.
     */
    public final WizardInteractor provideZwaveRepository(WizardWsDataSource zwaveWsDataSource, BroadcastRepository broadcastApp, DeviceRepository deviceRepository) {
        Intrinsics.checkNotNullParameter(zwaveWsDataSource, "zwaveWsDataSource");
        Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");

        return new WizardInteractor(zwaveWsDataSource, broadcastApp, deviceRepository);
    }

}
