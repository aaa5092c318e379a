/*
 * Fills the injectable fields of CameraStreamingActivity from three providers. injectMembers sets
 * the broadcast and unit repositories through the base activity's injector, then sets the device
 * repository directly. It calls get() once per provider for each injection. injectDeviceRepository
 * is static, so that one field can also be set without an injector instance.
 */
package com.prilenia.cameras.activities;

import com.prilenia.activities.HubActivityMembersInjector;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraStreamingActivity_MembersInjector implements MembersInjector<CameraStreamingActivity> {
    private final Provider<BroadcastRepository> broadcastAppProvider;

    private final Provider<UnitRepository> unitRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    /**
     * The providers are stored rather than resolved, so each injectMembers call asks them again
     * for their values.
     */
    public CameraStreamingActivity_MembersInjector(Provider<BroadcastRepository> broadcastAppProvider,
                                                   Provider<UnitRepository> unitRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.broadcastAppProvider = broadcastAppProvider;
        this.unitRepositoryProvider = unitRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static MembersInjector<CameraStreamingActivity> create(Provider<BroadcastRepository> broadcastAppProvider,
                                                    Provider<UnitRepository> unitRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new CameraStreamingActivity_MembersInjector(broadcastAppProvider, unitRepositoryProvider, deviceRepositoryProvider);
    }

    /**
     * Writes the package-private field directly, which works only because this class shares the
     * activity's package.
     */
    public static void injectDeviceRepository(CameraStreamingActivity instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }

    @Override
    public void injectMembers(CameraStreamingActivity instance) {
        HubActivityMembersInjector.injectBroadcastApp(instance, broadcastAppProvider.get());
        HubActivityMembersInjector.injectUnitRepository(instance, unitRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepositoryProvider.get());
    }
}
