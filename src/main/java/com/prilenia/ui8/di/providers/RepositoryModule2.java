/*
 * Builds the domain repositories by layering per-source implementations into facade objects.
 * Several methods take the types that others here return: the NMA device repository goes into
 * provideDeviceRepository and provideNmaSceneRepository, the RoomRepositoryImpl goes into both NMA
 * repositories, and the three scene repositories go into provideSceneRepositoryFacade, so the
 * injector must create those first. The module holds no fields. Every method constructs a new
 * object on each call except provideControllersRepository, which asks the static Injection
 * registry. Each method checks all of its parameters for null before it creates anything, so a
 * null argument throws before any object is built.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;

import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.repository.AlarmRepository;
import com.prilenia.repository.CloudInfoRepository;
import com.prilenia.repository.SceneRouterRepository;
import com.prilenia.repository.UnitRepositoryImpl;
import com.prilenia.repository.cloud.SceneCloudRepository;
import com.prilenia.repository.cloud.VoiDeviceRepository;
import com.prilenia.pincodes.restriction.PinCodeRestrictionRepository;
import com.prilenia.pincodes.restriction.RoomRepositoryImpl;
import com.prilenia.pincodes.restriction.SceneRepositoryImpl;
import com.prilenia.pincodes.restriction.SmartStartRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui.pincode.DeviceUseCases;
import com.prilenia.ui.pincode.HubInfoProvider;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.scenes.remote.HubDeviceRequests;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.scenes.remote.SceneApi;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.HubSceneMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.SceneEventMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.DeviceMmsDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.repositories.base.HouseModeRepository;
import com.lordemex.domain.repositories.base.ModeStatusRepository;
import com.lordemex.domain.repositories.base.PinCodeRepository;
import com.lordemex.domain.repositories.base.ProvisioningRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryModule2 {

    /**
     * Returns a new CloudInfoRepository typed as ServiceRepository; PersistedRepositoryFactory is
     * the caller that appears among these files.
     */
    public final ServiceRepository provideSettingsRepository(AppRxSchedulers rxSchedulers, SharedPreferenceFixedPersister persister) {
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        Intrinsics.checkNotNullParameter(persister, "persister");

        return new CloudInfoRepository(rxSchedulers, persister);
    }

    public final ControllersRepository provideControllersRepository() {
        // Nothing is constructed here: the controllers repository comes from the static Injection
        // registry, and a null from it throws with the quoted expression text.
        ControllersRepository provideControllersRepository = Injection.provideControllersRepository();

        Intrinsics.checkNotNullExpressionValue(provideControllersRepository, "Injection.provideControllersRepository()");

        return provideControllersRepository;
    }

    public final VoiDeviceRepository provideCloudDeviceRepository(AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");

        // Each call creates its own DeviceMapper; the NMA device and pin-code repositories create
        // separate mappers of their own.
        return new VoiDeviceRepository(new DeviceMapper(), rxSchedulers);
    }

    /**
     * Combines the hub device requests, the hub repository, the rooms repository and the broadcast
     * repository into the NMA-side device repository, adding a fresh DeviceMapper. The rooms
     * argument has the type that provideRoomsRepository returns.
     */
    public final com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository provideNmaDeviceRepository(HubDeviceRequests deviceDataSource, HubRepository unitNmaDataSource, RoomRepositoryImpl rooms, BroadcastRepository broadcastApp, AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(deviceDataSource, "deviceDataSource");
        Intrinsics.checkNotNullParameter(unitNmaDataSource, "unitNmaDataSource");
        Intrinsics.checkNotNullParameter(rooms, "rooms");
        Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");

        return new com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository(deviceDataSource, unitNmaDataSource, rooms, new DeviceMapper(), broadcastApp, rxSchedulers);
    }

    /**
     * Builds the facade DeviceRepository from three layers: the NMA repository passed in, a new
     * devicerepo.DeviceRepository wrapped around the MMS data source, and the cloud repository.
     * The MMS source is checked here although only the inner wrapper uses it.
     */
    public final com.lordemex.domain.repositories.base.DeviceRepository provideDeviceRepository(DeviceMmsDataSource deviceMsDataSource, com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository deviceNmaRepository, VoiDeviceRepository deviceCloudRepository, AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(deviceMsDataSource, "deviceMsDataSource");
        Intrinsics.checkNotNullParameter(deviceNmaRepository, "deviceNmaRepository");
        Intrinsics.checkNotNullParameter(deviceCloudRepository, "deviceCloudRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");

        return new com.prilenia.repository.DeviceRepository(deviceNmaRepository, new com.prilenia.ui8.devicerepo.DeviceRepository(deviceMsDataSource), deviceCloudRepository, rxSchedulers);
    }

    /**
     * Returns an AlarmRepository typed as ModeStatusRepository, built from the NMA house-mode
     * implementation and the pincode-package HouseModeRepository; provideHouseModeRepository takes
     * the same two source types.
     */
    public final ModeStatusRepository provideSceneRepository(HouseModeRepositoryImpl dataSourceNma, com.prilenia.ui.pincode.HouseModeRepository dataSourceMms) {
        Intrinsics.checkNotNullParameter(dataSourceNma, "dataSourceNma");
        Intrinsics.checkNotNullParameter(dataSourceMms, "dataSourceMms");

        return new AlarmRepository(dataSourceNma, dataSourceMms);
    }

    public final PinCodeRestrictionRepository providePinCodeNmaRepository(com.prilenia.scenes.remote.PinCodeRepository pinCodeNmaDataSource, HubDeviceRequests deviceNmaDataSource) {
        Intrinsics.checkNotNullParameter(pinCodeNmaDataSource, "pinCodeNmaDataSource");
        Intrinsics.checkNotNullParameter(deviceNmaDataSource, "deviceNmaDataSource");

        // The constructor takes the device requests first, a new DeviceMapper second and the
        // pin-code source last, which is not the order of this method's parameters.
        return new PinCodeRestrictionRepository(deviceNmaDataSource, new DeviceMapper(), pinCodeNmaDataSource);
    }

    /**
     * Joins the NMA pin-code restriction repository, the type providePinCodeNmaRepository returns,
     * with the devicerepo pin-code repository into one domain PinCodeRepository.
     */
    public final PinCodeRepository providePinCodeRepository(PinCodeRestrictionRepository pinCodeNmaRepository, com.prilenia.ui8.devicerepo.PinCodeRepository pinCodeMmsRepository) {
        Intrinsics.checkNotNullParameter(pinCodeNmaRepository, "pinCodeNmaRepository");
        Intrinsics.checkNotNullParameter(pinCodeMmsRepository, "pinCodeMmsRepository");

        return new com.prilenia.repository.PinCodeRepository(pinCodeNmaRepository, pinCodeMmsRepository);
    }

    /**
     * Takes the same two house-mode sources as provideSceneRepository, plus schedulers and an
     * AnalyticsTracker, and wraps them in the repository-package HouseModeRepository.
     */
    public final HouseModeRepository provideHouseModeRepository(HouseModeRepositoryImpl dataSourceHouseModeNma, com.prilenia.ui.pincode.HouseModeRepository dataSourceHouseModeMms, AppRxSchedulers appRxSchedulers, AnalyticsTracker analyticsManager) {
        Intrinsics.checkNotNullParameter(dataSourceHouseModeNma, "dataSourceHouseModeNma");
        Intrinsics.checkNotNullParameter(dataSourceHouseModeMms, "dataSourceHouseModeMms");
        Intrinsics.checkNotNullParameter(appRxSchedulers, "appRxSchedulers");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");

        return new com.prilenia.repository.HouseModeRepository(dataSourceHouseModeNma, dataSourceHouseModeMms, appRxSchedulers, analyticsManager);
    }

    /**
     * Creates its own RoomRepositoryImpl over the NMA room source instead of taking one as a
     * parameter. The facade's instance is therefore separate from the one provideRoomsRepository
     * supplies to the device and scene repositories. The MMS side is a new
     * devicerepo.RoomRepository over DeviceUseCases.
     */
    public final com.lordemex.domain.repositories.base.RoomRepository provideUnitRepositoryFacade(com.prilenia.scenes.remote.RoomRepository nmaDataSource, DeviceUseCases mmsDataSource, AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(nmaDataSource, "nmaDataSource");
        Intrinsics.checkNotNullParameter(mmsDataSource, "mmsDataSource");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");

        return new com.prilenia.repository.RoomRepository(new RoomRepositoryImpl(nmaDataSource), new com.prilenia.ui8.devicerepo.RoomRepository(mmsDataSource), rxSchedulers);
    }

    /**
     * The RoomRepositoryImpl returned here has the type that the NMA device and scene repositories
     * take as their rooms argument.
     */
    public final RoomRepositoryImpl provideRoomsRepository(com.prilenia.scenes.remote.RoomRepository nmaDataSource) {
        Intrinsics.checkNotNullParameter(nmaDataSource, "nmaDataSource");

        return new RoomRepositoryImpl(nmaDataSource);
    }

    /**
     * Has no dependencies, so there is nothing to null-check; each call returns a new cloud scene
     * repository.
     */
    public final SceneCloudRepository provideCloudSceneRepository() {
        return new SceneCloudRepository();
    }

    /**
     * Takes no arguments and builds a new devicerepo.SceneRepository on each call.
     */
    public final com.prilenia.ui8.devicerepo.SceneRepository provideMmsSceneRepository() {
        return new com.prilenia.ui8.devicerepo.SceneRepository();
    }

    public final SceneRepositoryImpl provideNmaSceneRepository(SceneEventMapper mapperScene, HubSceneMapper mmsSceneComponentToNmaHubSceneMapping, SceneApi sceneNmaDataSource, com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository deviceNmaRepository, RoomRepositoryImpl rooms, BroadcastRepository broadcastApp) {
        Intrinsics.checkNotNullParameter(mapperScene, "mapperScene");
        Intrinsics.checkNotNullParameter(mmsSceneComponentToNmaHubSceneMapping, "mmsSceneComponentToNmaHubSceneMapping");
        Intrinsics.checkNotNullParameter(sceneNmaDataSource, "sceneNmaDataSource");
        Intrinsics.checkNotNullParameter(deviceNmaRepository, "deviceNmaRepository");
        Intrinsics.checkNotNullParameter(rooms, "rooms");
        Intrinsics.checkNotNullParameter(broadcastApp, "broadcastApp");

        // The Context is not injected but read from the static Injection registry at call time; a
        // null context throws with the quoted expression text before the repository is built.
        Context provideContext = Injection.provideContext();

        Intrinsics.checkNotNullExpressionValue(provideContext, "Injection.provideContext()");

        return new SceneRepositoryImpl(provideContext, mapperScene, mmsSceneComponentToNmaHubSceneMapping, sceneNmaDataSource, deviceNmaRepository, rooms, broadcastApp);
    }

    /**
     * SceneRouterRepository receives the NMA, MMS and cloud scene repositories in that order,
     * together with the schedulers.
     */
    public final SceneRepository provideSceneRepositoryFacade(SceneRepositoryImpl sceneNmaRepository, com.prilenia.ui8.devicerepo.SceneRepository sceneMmsRepository, SceneCloudRepository sceneCloudRepository, AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(sceneNmaRepository, "sceneNmaRepository");
        Intrinsics.checkNotNullParameter(sceneMmsRepository, "sceneMmsRepository");
        Intrinsics.checkNotNullParameter(sceneCloudRepository, "sceneCloudRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");

        return new SceneRouterRepository(sceneNmaRepository, sceneMmsRepository, sceneCloudRepository, rxSchedulers);
    }

    /**
     * Returns a SmartStartRepository typed as ProvisioningRepository, driven by an
     * NmaRequestManager, the same type that WizardModule.provideWizardWsDataSource takes.
     */
    public final ProvisioningRepository provideHubRepository(NmaRequestManager nmaRequestManager) {
        Intrinsics.checkNotNullParameter(nmaRequestManager, "nmaRequestManager");

        return new SmartStartRepository(nmaRequestManager);
    }

    public final UnitRepository provideUnitRepo(ControllersRepository controllersRepository, AppRxSchedulers rxSchedulers, HubRepository nmaDataSource, HubInfoProvider mmsDataSource) {
        Intrinsics.checkNotNullParameter(controllersRepository, "controllersRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        Intrinsics.checkNotNullParameter(nmaDataSource, "nmaDataSource");
        Intrinsics.checkNotNullParameter(mmsDataSource, "mmsDataSource");

        // The fixed persister comes straight from Injection, not through a parameter, although
        // AppModule2.provideFixedPersister makes the same static call.
        SharedPreferenceFixedPersister provideFixedPersister = Injection.provideFixedPersister();

        Intrinsics.checkNotNullExpressionValue(provideFixedPersister, "Injection.provideFixedPersister()");

        return new UnitRepositoryImpl(controllersRepository, rxSchedulers, nmaDataSource, mmsDataSource, provideFixedPersister);
    }

}
