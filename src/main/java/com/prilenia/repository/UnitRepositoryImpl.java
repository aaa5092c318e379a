/*
 * Backs the unit repository: connecting to and leaving a unit, reading its protocols, firmware,
 * clock, time zone and hub info, and loading and saving its dashboard configuration. Many reads
 * choose between nmaDataSource and mmsDataSource by a firmware check made at call time or at
 * subscription. Connection state lives outside the object, in Injection, ConnectionStateHolder,
 * the last account and DataSourceProvider's stores; connectToUnit records the unit in the last
 * account and sets the connection type, and disconnect clears them through releaseController.
 * RxJava 1 use cases are bridged to RxJava 2.
 */
package com.prilenia.repository;

import android.content.Context;

import com.prilenia.core.DataCoreManager;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.prilenia.ui.pincode.HubInfoProvider;
import com.prilenia.scenes.remote.HubRepository;
import com.prilenia.ui8.app.managers.data.local.holder.DataSourceProvider;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.utils.GlideImageLoader;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateway;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateways;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.account.tasks.DeleteFileUseCase;
import com.lordemex.domain.account.tasks.UpdateControllerNameUseCase;
import com.lordemex.domain.account.tasks.UpdateDashboardConfigurationUseCase;
import com.lordemex.domain.account.tasks.UploadDashboardBackgroundUseCase;
import com.lordemex.domain.controller.actions.RemoveControllerAction;
import com.lordemex.domain.dashboardConfig.DashboardConfigFetcher;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.useCases.account.utils.StorageUrls;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.Optional;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class UnitRepositoryImpl extends BaseRepository implements UnitRepository {
    /**
     * Source of the account's controller list, which findController searches to resolve a device
     * id.
     */
    private final ControllersRepository controllersRepository;
    private final AppRxSchedulers appRxSchedulers;
    /**
     * Hub source used when the firmware check reports new firmware; connectToUnit also calls its
     * fetchHubInfo after connecting to a unit with new firmware.
     */
    private final HubRepository nmaDataSource;
    /**
     * Source for protocols, firmware version, time zone and timestamp when the firmware check
     * reports otherwise.
     */
    private final HubInfoProvider mmsDataSource;
    /**
     * Stores each unit's dashboard configuration under its unit id; getDashboardConfiguration
     * emits that stored copy before the remote one.
     */
    private final SharedPreferenceFixedPersister fixedPersister;
    /**
     * Protocols from the last successful getDeviceProtocols; null until then and again after
     * clearLocalState, which makes the next call fetch. Calls made before a fetch succeeds each
     * fetch, and the last to succeed wins.
     */
    private List<? extends DeviceProtocol> cachedProtocols;

    public UnitRepositoryImpl(ControllersRepository controllersRepository, AppRxSchedulers appRxSchedulers,
            HubRepository nmaDataSource,
            HubInfoProvider mmsDataSource, SharedPreferenceFixedPersister fixedPersister) {
        this.controllersRepository = controllersRepository;
        this.appRxSchedulers = appRxSchedulers;
        this.nmaDataSource = nmaDataSource;
        this.mmsDataSource = mmsDataSource;
        this.fixedPersister = fixedPersister;
    }

    /**
     * Calls reload on the device and scene stores, where clearLocalState calls clear;
     * connectToUnit runs it only after connecting to a unit that reports new firmware.
     */
    private void clearCachedData() {
        DataSourceProvider.getInstance().getJsDeviceDAO().reload();
        DataSourceProvider.getInstance().getSceneDataSource().reload();
    }

    /**
     * Clears the device and scene stores, invalidates the local cache, drops the cached protocols
     * and empties the global device list. Both connecting and releasing call it, so data from one
     * unit is not kept across a switch.
     */
    private void clearLocalState() {
        DataSourceProvider.getInstance().getJsDeviceDAO().clear();
        DataSourceProvider.getInstance().getSceneDataSource().clear();
        DataSourceProvider.getInstance().getLocalCache().invalidate();

        // Dropping this makes the next getDeviceProtocols fetch for the new unit instead of
        // returning the old unit's list.
        cachedProtocols = null;
        DataCoreManager.devicesArrayList.clear();
    }

    /**
     * Undoes a connection locally: clears per-unit state, removes the current controller key from
     * the last account and resets the connection type. It runs from disconnect's subscription,
     * before and regardless of the remote disconnect.
     */
    private void releaseController() {
        clearLocalState();

        String controllerKey = Injection.provideControllerKey();

        Account lastAccount = Injection.provideAccounts().getLastAccount();
        if (lastAccount != null) {
            // A null key is passed on as an empty string so removeController always gets a
            // non-null value; with no last account nothing is removed.
            lastAccount.removeController(controllerKey == null ? "" : controllerKey);
        }
        ConnectionStateHolder.reset();
    }

    /**
     * Connects to one unit and records it: on subscription it clears local state, asks the
     * connections service to connect, then looks up the unit's firmware flag, adds the controller
     * to the last account and sets full or remote access. It subscribes on the io scheduler, and
     * the firmware flag is dropped, so callers get only completion or the connect error.
     */
    private io.reactivex.Completable connectToUnit(Controller.Simple controller, Controller.Details details) {
        return Injection.provideControllerConnectionsService()
                .doOnSubscribe(disposable -> {
                    // Clearing at subscription, before connect is requested, keeps the previous
                    // unit's devices and scenes out of the new session.
                    clearLocalState();
                })
                .flatMap(controllerConnectionsService -> controllerConnectionsService
                        .connect(kotlin.collections.CollectionsKt.listOf(controller), details != null ? kotlin.collections.CollectionsKt.listOf(details) : null))
                .map(connected -> {
                    // The firmware flag is asked from the unit itself, not taken from the connect result.
                    Boolean unitHasNewFirmware = hasNewFirmwareForUnit(controller.pKDevice);
                    Account lastAccount = Injection.provideAccounts().getLastAccount();
                    if (lastAccount != null) {
                        // Without a last account the controller is not recorded, but the
                        // connection type is still set below.
                        lastAccount.createController(controller);
                    }
                    // Example: a unit reporting new firmware gets FullAccess; one reporting none,
                    // or whose lookup failed and so mapped to false, gets RemoteAccess.
                    ConnectionStateHolder.setConnectionType(unitHasNewFirmware.booleanValue()
                            ? ConnectionType.FullAccess.INSTANCE
                            : ConnectionType.RemoteAccess.INSTANCE);
                    timber.log.Timber.d("connectToUnit: Connection initialized");
                    return unitHasNewFirmware;
                })
                .doOnSuccess(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean unitHasNewFirmware) {
                        // Only a new-firmware unit leads to the hub info call and the device and
                        // scene reload; remote-access units skip both.
                        if (unitHasNewFirmware) {
                            nmaDataSource.fetchHubInfo();
                            clearCachedData();
                        }
                    }
                }).ignoreElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Maps a gateway plugin id to a protocol by comparing it with each protocol's pluginId in a
     * fixed order, IP first and TWO_GIG last; the first equal one wins and an id matching none
     * gives UNKNOWN. Example: an id equal to ZigBee.pluginId fails the IP and Z_Wave tests and
     * returns ZigBee.
     */
    private DeviceProtocol toDeviceProtocol(String pluginId) {
        return Intrinsics.areEqual(pluginId, DeviceProtocol.IP.pluginId)
                ? DeviceProtocol.IP
                : (Intrinsics.areEqual(pluginId, DeviceProtocol.Z_Wave.pluginId)
                        ? DeviceProtocol.Z_Wave
                        : (Intrinsics.areEqual(pluginId, DeviceProtocol.ZigBee.pluginId)
                                ? DeviceProtocol.ZigBee
                                : (Intrinsics.areEqual(pluginId, DeviceProtocol.Insteon.pluginId)
                                        ? DeviceProtocol.Insteon
                                        : (Intrinsics.areEqual(pluginId, DeviceProtocol.UPNP.pluginId)
                                                ? DeviceProtocol.UPNP
                                                : (Intrinsics.areEqual(pluginId, DeviceProtocol.Bluetooth.pluginId)
                                                        ? DeviceProtocol.Bluetooth
                                                        : (Intrinsics.areEqual(pluginId, DeviceProtocol.ULE.pluginId)
                                                                ? DeviceProtocol.ULE
                                                                : (Intrinsics.areEqual(pluginId, DeviceProtocol.LPRF.pluginId)
                                                                        ? DeviceProtocol.LPRF
                                                                        : (Intrinsics.areEqual(pluginId, DeviceProtocol.TWO_GIG.pluginId)
                                                                                ? DeviceProtocol.TWO_GIG
                                                                                : DeviceProtocol.UNKNOWN))))))));
    }

    // Blocks the calling thread until the connection service answers; errors count as false.
    private Boolean hasNewFirmwareForUnit(String controllerKey) {
        // Copied into a final local so the anonymous function below can capture it.
        final String controllerKey1 = controllerKey;
        return (Boolean) Injection.provideControllerConnectionsService()
                .flatMap(new Function<ControllerConnectionsService, SingleSource<? extends ControllerService>>() {
                    @Override
                    public final SingleSource<? extends ControllerService> apply(ControllerConnectionsService it) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                        // Looks up this unit's connection; any error here or in reading the flag
                        // becomes false two steps later.
                        return it.getControllerConnection(controllerKey1);
                    }
                })
                .map(NewFirmwareExtractor.INSTANCE)
                .onErrorReturn(ReturnFalseMapper.INSTANCE)
                .blockingGet();
    }

    /**
     * Reads the flag from the injected controller when called; with no controller it answers
     * false, so getCurrentTimeZone and getCurrentTimestamp fall back to mmsDataSource.
     */
    private boolean isOnNewFirmware() {
        com.lordemex.data.accounts.Controller controller = Injection.provideController();
        return controller != null
                ? controller.isOnNewFirmware()
                : false;
    }

    /**
     * Overwrites the stored configuration for this unit id; getDashboardConfiguration reads it
     * back as its first value.
     */
    private void saveConfiguration(String unitId, DashboardConfiguration configuration) {
        fixedPersister.setObject(
                SharedPreferenceFixedPersister.Keys.DashboardConfiguration,
                unitId,
                configuration);
    }

    /**
     * Returns the cached protocols when present, otherwise fetches them and caches the successful
     * result. The source is chosen when the method is called: hub gateways on new firmware,
     * mmsDataSource otherwise. Errors are not cached, so after a failed call the cache stays null
     * and the next call fetches again.
     */
    @Override
    public Single<List<DeviceProtocol>> getDeviceProtocols() {
        Single result;
        List<? extends DeviceProtocol> cachedProtocols = this.cachedProtocols;
        if (cachedProtocols == null) {
            // ControllerChecks.isNewFirmware is read now, not at subscription, so a Single built
            // before a unit switch keeps the old choice.
            result = (ControllerChecks.isNewFirmware()
                    ? nmaDataSource.fetchGateways()
                            .subscribeOn(appRxSchedulers.getNetwork())
                            .map(
                                    new Function<Gateways, List<? extends DeviceProtocol>>() {
                                        @Override
                                        public final List<DeviceProtocol> apply(Gateways it) {
                                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                                            Iterable gateways = it.getGateways();
                                            // Capacity comes from the gateway count when the
                                            // gateways form a collection, else 10; one protocol
                                            // per gateway keeps order and duplicates, so three
                                            // gateways give three entries.
                                            ArrayList<DeviceProtocol> list = new ArrayList<>(
                                                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(gateways, 10));
                                            for (Gateway gateway : (Iterable<Gateway>) gateways) {
                                                list.add(toDeviceProtocol(gateway.getPluginId()));
                                            }
                                            return list;
                                        }
                                    })
                    : mmsDataSource.getDeviceProtocols().single(kotlin.collections.CollectionsKt.emptyList()))
                    .doOnSuccess(new io.reactivex.functions.Consumer<List<? extends DeviceProtocol>>() {
                        @Override
                        public final void accept(List<? extends DeviceProtocol> list) {
                            // Written from the thread that delivered the result; a later
                            // clearLocalState sets it back to null.
                            UnitRepositoryImpl.this.cachedProtocols = list;
                        }
                    });
            Intrinsics.checkNotNullExpressionValue(result, "if (UnitUtils.isCurrentU\u2026 { cachedProtocols = it }");
        } else {
            // Cached path: no network call and no scheduler, the same list is emitted at once.
            result = Single.just(cachedProtocols);
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(cachedProtocols)");
        }
        return result;
    }

    @Override
    public Single<AtomHubInfo> getAtomHubInfo() {
        // Fetches hub info on the network scheduler with no firmware check, so it queries the hub
        // whatever the unit's firmware.
        Single<AtomHubInfo> result = nmaDataSource.fetchHubInfo()
                .subscribeOn(appRxSchedulers.getNetwork());
        Intrinsics.checkNotNullExpressionValue(result, "nmaDataSource.requestInf\u2026(appRxSchedulers.network)");
        return result;
    }

    @Override
    public Single<ControllerWeatherRequest.GetData> getWeatherData() {
        // Runs ControllerWeatherLoader for the current controller key. A missing key throws at
        // call time, before any Single exists, rather than as a stream error, so callers must
        // catch it around the call. The RxJava 1 result is turned into a Single and then bridged
        // to RxJava 2.
        String controllerKey = Injection.provideControllerKey();
        if (controllerKey == null) {
            throw new RuntimeException("Controller key is null");
        }
        Single<ControllerWeatherRequest.GetData> result = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Single(
                new ControllerWeatherLoader(controllerKey)
                        .execute()
                        .toSingle());
        Intrinsics.checkNotNullExpressionValue(result, "RxJavaInterop.toV2Single\u2026atherLocation.toSingle())");
        return result;
    }

    @Override
    public Single<Boolean> verifyLogin(String source, String version) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(version, "version");
        // Calls updateLatestFirmware with source and version and reports true whenever any
        // response body arrives and false when the request fails; errors from the request never
        // reach the subscriber.
        Single<Boolean> result = nmaDataSource.updateLatestFirmware(source, version)
                .map(AlwaysTrueResponseMapper.INSTANCE)
                .onErrorReturn(ReturnFalseOnError.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "nmaDataSource.updateLate\u2026}.onErrorReturn { false }");
        return result;
    }

    @Override
    public io.reactivex.Completable connectToController(String pkDeviceId, Controller.Details details,
            boolean requiresConfirmation) {
        // Connects to the unit with pkDeviceId unless confirmation is required, reading its first
        // connection status and, from that and the current controller, completing at once,
        // disconnecting the current one first, or connecting directly. Example: with unit A
        // current and B requested, the key differs, so A is disconnected before B is found and
        // connected, whatever B's status.
        final String pkDeviceId1 = pkDeviceId;
        final Controller.Details details2 = details;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkDeviceId, "pkDeviceId");
        io.reactivex.Completable result;
        if (requiresConfirmation) {
            timber.log.Timber.d("connectToUnit: Unit change confirmation is required");
            // Fails on subscribe with HaveToConfirmUnitChange and touches no service or state.
            result = io.reactivex.Completable.error(new UnitRepository.HaveToConfirmUnitChange());
            Intrinsics.checkNotNullExpressionValue(result, "Completable.error(UnitRe\u2026aveToConfirmUnitChange())");
        } else {
            timber.log.Timber.d("connectToUnit: Checking current connection status");
            result = Injection.provideControllerConnectionsService()
                    .flatMap(
                            new Function<ControllerConnectionsService, SingleSource<? extends ControllerService>>() {
                                @Override
                                public final SingleSource<? extends ControllerService> apply(
                                        ControllerConnectionsService it) {
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                                    // An error from this lookup or from the status read becomes
                                    // false below, so it leads to a connect attempt rather than a
                                    // failure.
                                    return it.getControllerConnection(pkDeviceId1);
                                }
                            })
                    .flatMapObservable(ConnectionStatusMapper.INSTANCE)
                    .onErrorReturn(ConnectionErrorFalse.INSTANCE)
                    .flatMapCompletable(
                            new Function<Boolean, io.reactivex.CompletableSource>() {
                                @Override
                                public final io.reactivex.CompletableSource apply(Boolean isConnected) {
                                    io.reactivex.Completable result1;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isConnected, "isConnected");
                                    // Controller and key are read when the status arrives, not
                                    // when connectToController is called. Already connected to
                                    // this same key: nothing to do.
                                    if (isConnected && Injection.provideController() != null
                                            && Intrinsics.areEqual(Injection.provideControllerKey(), pkDeviceId1)) {
                                        timber.log.Timber.d("connectToUnit: The selected unit is already connected");
                                        result1 = io.reactivex.Completable.complete();
                                    } else if (Injection.provideController() != null
                                            && !Intrinsics.areEqual(Injection.provideControllerKey(), pkDeviceId1)) {
                                        timber.log.Timber.d(
                                                "connectToUnit: Disconnecting current controller and start connecting %s",
                                                pkDeviceId1);
                                        // Another unit is current: disconnect clears local state
                                        // on subscription, and andThen waits for it to finish
                                        // before looking up and connecting the new unit; a failed
                                        // disconnect stops the chain.
                                        result1 = disconnect()
                                                .andThen(
                                                        findController(pkDeviceId1)
                                                                .flatMapCompletable(
                                                                        new Function<Controller.Simple, io.reactivex.CompletableSource>() {
                                                                            @Override
                                                                            public final io.reactivex.CompletableSource apply(
                                                                                    Controller.Simple controller) {
                                                                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller,
                                                                                        "controller");
                                                                                return connectToUnit(
                                                                                        controller, details2);
                                                                            }
                                                                        }));
                                    } else {
                                        // No current controller, or the same key but not
                                        // connected: connect without disconnecting first.
                                        timber.log.Timber.d("connectToUnit: Start connecting %s", pkDeviceId1);
                                        result1 = findController(pkDeviceId1)
                                                .flatMapCompletable(
                                                        new Function<Controller.Simple, io.reactivex.CompletableSource>() {
                                                            @Override
                                                            public final io.reactivex.CompletableSource apply(
                                                                    Controller.Simple controller) {
                                                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "controller");
                                                                return connectToUnit(controller, details2);
                                                            }
                                                        });
                                    }
                                    return result1;
                                }
                            })
                    .doOnError(ConnectErrorLogger.INSTANCE)
                    .subscribeOn(appRxSchedulers.getNetwork());
            Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl\u2026(appRxSchedulers.network)");
        }
        return result;
    }

    @Override
    public io.reactivex.Completable disconnect() {
        // Disconnects the current unit. Local state is released in doOnSubscribe, before the
        // disconnect request is issued, so it is cleared even when the remote disconnect fails;
        // the log line likewise prints at subscription. Errors are printed and still propagate,
        // and the Boolean result is discarded.
        io.reactivex.Completable result = Injection.provideControllerConnectionsService()
                .flatMap(DisconnectMapper.INSTANCE)
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public final void accept(io.reactivex.disposables.Disposable disposable) {
                        timber.log.Timber.d("Current controller disconnected.");
                        releaseController();
                    }
                })
                .doOnError(DisconnectErrorLogger.INSTANCE)
                .ignoreElement()
                .subscribeOn(appRxSchedulers.getNetwork());
        Intrinsics.checkNotNullExpressionValue(result, "Injection.provideControl\u2026(appRxSchedulers.network)");
        return result;
    }

    @Override
    public Observable<DashboardConfiguration> getDashboardConfiguration(String unitId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
        final String unitId2 = unitId;
        // Emits the stored configuration for unitId first, when one exists, then each remotely
        // fetched one, saving every remote value before passing it on. distinctUntilChanged drops
        // a remote value equal to the one just emitted, so an unchanged remote copy adds no second
        // emission. The stored copy is read at call time.
        Observable remoteConfiguration = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(new DashboardConfigFetcher(unitId).execute())
                .doOnNext(new io.reactivex.functions.Consumer<DashboardConfiguration>() {
                    @Override
                    public final void accept(DashboardConfiguration it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        saveConfiguration(unitId2, it);
                    }
                });
        DashboardConfiguration cachedConfiguration = (DashboardConfiguration) fixedPersister.getObject(
                SharedPreferenceFixedPersister.Keys.DashboardConfiguration, unitId,
                DashboardConfiguration.class);
        Observable configurationObservable = (cachedConfiguration != null
                ? Observable.concat(Observable.just(cachedConfiguration), remoteConfiguration)
                : remoteConfiguration)
                .distinctUntilChanged()
                .subscribeOn(appRxSchedulers.getNetwork());
        Intrinsics.checkNotNullExpressionValue(configurationObservable, "actualConfigurationObser\u2026(appRxSchedulers.network)");
        return configurationObservable;
    }

    @Override
    public Single<String> getFirmwareVersion() {
        Single<String> result;
        // Picks the source when called: on new firmware the firmware string from hub info,
        // otherwise mmsDataSource's version, with no scheduler added here.
        if (ControllerChecks.isNewFirmware()) {
            result = nmaDataSource.fetchHubInfo()
                    .subscribeOn(appRxSchedulers.getNetwork())
                    .map(FirmwareVersionExtractor.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(result, "nmaDataSource.requestInf\u2026     .map { it.firmware }");
        } else {
            result = mmsDataSource.getFirmwareVersion();
        }
        return result;
    }

    @Override
    public Single<Boolean> authenticate(String unitName, String unitId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitName, "unitName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
        // Runs UpdateControllerNameUseCase with the current user's account, unitId and unitName
        // and emits the use case's single result as a Boolean.
        Single<Boolean> result = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Single(
                new UpdateControllerNameUseCase(Injection.provideCurrentUserPKAccount(), unitId, unitName)
                        .execute()
                        .toSingle());
        Intrinsics.checkNotNullExpressionValue(result, "RxJavaInterop.toV2Single\u2026ameObservable.toSingle())");
        return result;
    }

    public Single<TimeZone> getCurrentTimeZone() {
        // Emits the current unit's time zone. Whether a unit exists is fixed when the method is
        // called; on subscription an empty unit fails with Controller not connected, otherwise
        // isOnNewFirmware picks nmaDataSource or mmsDataSource. No scheduler is applied, so the
        // chosen source's own threading holds.
        Single result = provideCurrentUnit2().flatMap(new Function<Optional<Controller.Simple>, SingleSource<? extends TimeZone>>() {
            @Override
            public final SingleSource<? extends TimeZone> apply(Optional<Controller.Simple> unit) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
                Single<TimeZone> result1;
                if (unit.isEmpty()) {
                    result1 = Single.error(new Throwable("Controller not connected"));
                    Intrinsics.checkNotNullExpressionValue(result1, "Single.error(Throwable(\"\u2026ntroller not connected\"))");
                } else if (isOnNewFirmware()) {
                    result1 = nmaDataSource.fetchTimeZone();
                } else {
                    result1 = mmsDataSource.getTimeZone();
                }
                return result1;
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "provideCurrentUnit().fla\u2026imeZone()\n        }\n    }");
        return result;
    }

    @Override
    public Single<String> discoverController(Context context, String unitId, String extra,
            String newImagePath) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newImagePath, "newImagePath");
        // Runs UploadDashboardBackgroundUseCase with an image loader bound to context, unitId and
        // newImagePath, and emits its String result from a subscription on the network scheduler.
        Single<String> result = RxInteropKt.toV2Single(
                new UploadDashboardBackgroundUseCase(new GlideImageLoader(context), unitId, newImagePath)
                        .execute())
                .subscribeOn(appRxSchedulers.getNetwork());
        Intrinsics.checkNotNullExpressionValue(result, "UploadDashboardBackgroun\u2026(appRxSchedulers.network)");
        return result;
    }

    public Single<Long> getCurrentTimestamp() {
        // Same shape as getCurrentTimeZone: no unit fails with Controller not connected; otherwise
        // the hub's current time on new firmware, or mmsDataSource's last update timestamp.
        Single result = provideCurrentUnit2().flatMap(new Function<Optional<Controller.Simple>, SingleSource<? extends Long>>() {
            @Override
            public final SingleSource<? extends Long> apply(Optional<Controller.Simple> unit) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
                Single<Long> result1;
                if (unit.isEmpty()) {
                    result1 = Single.error(new Throwable("Controller not connected"));
                    Intrinsics.checkNotNullExpressionValue(result1, "Single.error(Throwable(\"\u2026ntroller not connected\"))");
                } else if (isOnNewFirmware()) {
                    result1 = nmaDataSource.getCurrentTime();
                } else {
                    result1 = mmsDataSource.getLastUpdateTimestamp();
                }
                return result1;
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "provideCurrentUnit().fla\u2026mestamp()\n        }\n    }");
        return result;
    }

    @Override
    public Single<Boolean> isUnitConnected() {
        Single result;
        // On new firmware, true when hub info carries a battery value; otherwise false at once
        // with no request. Errors from the hub info fetch reach the subscriber unchanged.
        if (ControllerChecks.isNewFirmware()) {
            result = nmaDataSource.fetchHubInfo()
                    .subscribeOn(appRxSchedulers.getNetwork())
                    .map(BatteryPresenceMapper.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(result, "nmaDataSource.requestInf\u2026p { it.battery != null; }");
        } else {
            result = Single.just(false);
            Intrinsics.checkNotNullExpressionValue(result, "Single.just(false)");
        }
        return result;
    }

    @Override
    public Single<Boolean> checkUnitOnline(String imageUrl) {
        // Runs DeleteFileUseCase with the key and store id extracted from imageUrl and emits its
        // result. Example: a null url, or one from which either part cannot be extracted, yields
        // false without any request.
        String key = imageUrl != null ? StorageUrls.extractKey(imageUrl) : null;
        String storeId = imageUrl != null ? StorageUrls.extractStoreId(imageUrl) : null;
        if (key != null && storeId != null) {
            Single result = RxInteropKt
                    .toV2Single(new DeleteFileUseCase(key, storeId).execute())
                    .subscribeOn(appRxSchedulers.getNetwork());
            Intrinsics.checkNotNullExpressionValue(result, "DeleteDashboardBackgroun\u2026(appRxSchedulers.network)");
            return result;
        }
        Single<Boolean> result2 = Single.just(false);
        Intrinsics.checkNotNullExpressionValue(result2, "Single.just(false)");
        return result2;
    }

    @Override
    public Single<Boolean> updateDashboardConfiguration(String unitId, DashboardConfiguration configuration) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitId, "unitId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configuration, "configuration");
        final String unitId2 = unitId;
        final DashboardConfiguration configuration2 = configuration;
        // Sends the configuration for unitId, maps the result to true and saves it locally only
        // after success; on failure nothing is stored and the error reaches the subscriber.
        // Example: a successful update makes the next getDashboardConfiguration emit this
        // configuration first.
        Single<Boolean> result = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Single(
                new UpdateDashboardConfigurationUseCase(unitId, configuration)
                        .execute()
                        .toSingle())
                .map(AlwaysTrueMapper.INSTANCE)
                .subscribeOn(appRxSchedulers.getNetwork())
                .doOnSuccess(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean t) {
                        saveConfiguration(unitId2, configuration2);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "RxJavaInterop.toV2Single\u2026(unitId, configuration) }");
        return result;
    }

    public Observable<List<Controller.Simple>> observeUnitsList2() {
        // Passes the controllers stream through unchanged; findController reads only its first
        // list.
        return controllersRepository.getControllers();
    }

    @Override
    public Single<Calendar> getServerTime() {
        // Zips the current unit's timestamp and time zone into a Calendar via CalendarFactory.
        // Both Singles are built now, so the unit check happens at call time; if either fails, for
        // example with no unit connected, the whole result fails.
        Single result = Single.zip(getCurrentTimestamp(), getCurrentTimeZone(), CalendarFactory.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "Single.zip<Long, TimeZon\u2026         }\n            })");
        return result;
    }

    public Single<Controller.Simple> findController(String pkDeviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkDeviceId, "pkDeviceId");
        final String pkDeviceId1 = pkDeviceId;
        // Finds the unit whose pKDevice equals pkDeviceId in the first list the controllers stream
        // emits; later lists are ignored. The search is linear and the first match wins. A list
        // without a match fails with UnitNotFoundRepository, and a stream that ends before any
        // list fails from firstOrError.
        Single result = observeUnitsList2()
                .map(new Function<List<? extends Controller.Simple>, Controller.Simple>() {
                    @Override
                    public final Controller.Simple apply(List<? extends Controller.Simple> controllers) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controllers, "controllers");
                        java.util.Iterator<? extends Controller.Simple> iterator = controllers.iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (!android.text.TextUtils.equals(((Controller.Simple) candidate).pKDevice, pkDeviceId1));
                        Controller.Simple controller = (Controller.Simple) candidate;
                        if (controller == null) {
                            throw new UnitRepository.UnitNotFoundRepository();
                        }
                        return controller;
                    }
                })
                .firstOrError();
        Intrinsics.checkNotNullExpressionValue(result, "observeUnitsList()\n     \u2026         }.firstOrError()");
        return result;
    }

    @Override
    public io.reactivex.Completable removeUnit(String pkDeviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkDeviceId, "pkDeviceId");
        final String pkDeviceId1 = pkDeviceId;

        // Runs RemoveControllerAction for pkDeviceId. If it is the current unit, disconnect runs
        // first and its failure fails the whole call before removal starts. Errors of the removal
        // itself are printed and swallowed, so the Completable completes even when removal fails.
        io.reactivex.Completable result = provideCurrentUnit2()
                .flatMapCompletable(new Function<Optional<Controller.Simple>, io.reactivex.CompletableSource>() {
                    @Override
                    public final io.reactivex.CompletableSource apply(Optional<Controller.Simple> currentUnit) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentUnit, "currentUnit");
                        io.reactivex.Completable result1;
                        // Only the connected unit is disconnected; removing any other unit leaves
                        // the current connection alone.
                        if (currentUnit.isPresent() && Intrinsics.areEqual(currentUnit.getValue().pKDevice, pkDeviceId1)) {
                            result1 = disconnect();
                        } else {
                            result1 = io.reactivex.Completable.complete();
                        }
                        return result1;
                    }
                })
                .andThen(hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(new RemoveControllerAction(pkDeviceId, null).execute()
                                .map(EmptyStringMapper.INSTANCE))
                        .ignoreElements()
                        .doOnError(PrintStackTraceConsumer.INSTANCE)
                        .onErrorComplete());
        Intrinsics.checkNotNullExpressionValue(result, "provideCurrentUnit().fla\u2026      .onErrorComplete())");
        return result;
    }

    /**
     * Empty when no connection type is set, even if a controller is injected, so after
     * ConnectionStateHolder.reset callers see no current unit. The value is read when this method
     * is called, not when the result is subscribed.
     */
    public Single<Optional<Controller.Simple>> provideCurrentUnit2() {
        com.lordemex.data.accounts.Controller controller = ConnectionStateHolder.getConnectionType() != null
                ? Injection.provideController()
                : null;
        Single result = Single.just(Optional.FACTORY.of(
                controller != null
                        ? controller.getController()
                        : null));
        Intrinsics.checkNotNullExpressionValue(result, "Single.just(Optional.of(\u2026)?.controller else null))");
        return result;
    }
}
