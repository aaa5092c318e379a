/*
 * Keeps the house mode state of the current controller in four BehaviorSubjects (current mode,
 * settings, config and mode types) and sends mode changes to the hub as requests. The first
 * subscriber to getHouseModeConfig, getHouseModeSettings or getHouseMode that finds its subject
 * empty triggers a full fetch and subscribes to hub broadcasts and to the controller's connection
 * status. Later broadcasts patch the cached settings in place and re-emit them, and each
 * PANEL_CONNECTED status refetches everything. Write methods build a request body, run it on the
 * network scheduler and deliver on the main one, returning a Completable or a success flag. reset
 * completes and replaces the filled subjects and clears the event subscriptions.
 */
package com.prilenia.scenes.remote;

import android.annotation.SuppressLint;

import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.o1.a.b.b.housemode.HouseModeGateway;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.NmaToMmsMapper;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.HouseModeResponse;
import com.lordemex.data.ezlo.hub.nma.models.pojo.HubHouseMode;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchHouseModeResponse;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchModeCanceledResponse;
import com.lordemex.data.ezlo.hub.nma.models.request.builder.HubReqBodyBuilder;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAddedToDisarmed;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemovedFromDisarmed;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ModeDevicesDisarmed;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ModesSwitched;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.UserAddedToBeNotified;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.UserRemovedToBeNotified;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The type House mode implementation.
 * <p>
 * The source of the data of the config of the house mode.
 */
public final class HouseModeRepositoryImpl implements HouseModeGateway {

    /* The broadcast registry holder to register and observe broadcast events. */
    private final BroadcastRepository broadcastRegistry;

    /* The request manager providing the schedulers of the requests. */
    private final NmaRequestManager requestManager;

    /* The mapper from the models/pojo.NMA to the models of the controller. */
    private final NmaToMmsMapper mapper;

    /* The disposables used until the subscriptions are terminated. */
    private final CompositeDisposable disposables;

    /* The current mode config behaviour subject to consume the config. */
    private BehaviorSubject<HouseModeConfig> houseModeConfigSubject;

    /* The mode types behaviour subject to consume the config. */
    private BehaviorSubject<List<HouseMode.ModeType>> modeTypesSubject;

    /* The settings of the house mode of the config of the house mode. */
    private BehaviorSubject<HouseModeSettings> houseModeSettingsSubject;

    /* The current house mode behaviour subject to consume the config. */
    private BehaviorSubject<HouseMode> currentHouseModeSubject;

    /**
     * All four subjects start empty, so hasValue stays false until a fetch succeeds; that empty
     * state is what makes the first getter subscription start the fetch and the event
     * subscriptions.
     */
    public HouseModeRepositoryImpl(final NmaRequestManager nmaRequestManager,
                                   final NmaToMmsMapper nmaToMiosMapper,
                                   final BroadcastRepository broadcastApp) {
        // Set the dependencies.
        this.requestManager = nmaRequestManager;
        this.mapper = nmaToMiosMapper;
        this.broadcastRegistry = broadcastApp;

        // Collects the broadcast and status subscriptions so reset can end them all with clear,
        // which disposes the contents but keeps the composite usable for the next round.
        this.disposables = new CompositeDisposable();

        houseModeConfigSubject = BehaviorSubject.create();
        modeTypesSubject = BehaviorSubject.create();
        houseModeSettingsSubject = BehaviorSubject.create();
        currentHouseModeSubject = BehaviorSubject.create();
    }

    @SuppressLint("CheckResult")
    private void subscribeWizardEvents() {
        // A finished include or exclude wizard refetches the modes. Any other event, or a null
        // one, completes at once. A failed fetch is logged and completes, so this stream keeps
        // running.
        Disposable disposable = broadcastRegistry.observeEventsFromService(WizardEvent.class)
                .flatMapCompletable(new Function<WizardEvent, CompletableSource>() {
                    @Override
                    public CompletableSource apply(WizardEvent it) {
                        String event = it.getEvent();
                        if (event != null) {
                            // The hash only narrows the choice; the equals check decides, so
                            // another string with the same hash reaches break and completes
                            // without a fetch.
                            switch (event.hashCode()) {
                                case 19925303:
                                    if (event.equals("exclude_finished")) {
                                        return fetchHouseModeCompletable()
                                                .doOnError(WizardErrorPrinter.INSTANCE).onErrorComplete();
                                    }
                                    break;
                                case 82139689:
                                    if (event.equals("include_finished")) {
                                        return fetchHouseModeCompletable()
                                                .doOnError(WizardErrorPrinter.INSTANCE).onErrorComplete();
                                    }
                                    break;
                            }
                        }
                        return Completable.complete();
                    }
                })
                .subscribe(WizardCompleteAction.INSTANCE, WizardErrorPrinter.INSTANCE);
        // Every subscribe method here passes its disposable to clearWith together with the shared
        // composite that reset clears.
        RxSubscribeKt.clearWith(disposable, disposables);
    }

    /**
     * Added and removed broadcasts get separate subscriptions, so an error in one reopens only
     * that one.
     */
    @SuppressLint("CheckResult")
    private void subscribeDevicesDisarmedEvents() {
        subscribeDeviceAddedToDisarmed();
        subscribeDeviceRemovedFromDisarmed();
    }

    @SuppressLint("CheckResult")
    private void subscribeDeviceAddedToDisarmed() {
        Disposable addedDisposable = broadcastRegistry.observeEventsFromService(DeviceAddedToDisarmed.class)
                .subscribe(new Consumer<DeviceAddedToDisarmed>() {
                    @Override
                    public final void accept(DeviceAddedToDisarmed it) {
                        // Added-to-disarmed passes armed=true, so the stored setting is built as
                        // new SensorSirenCameraHouseModeSetting(false) for the event's mode on the
                        // event's device.
                        applySensorCameraSetting(HouseMode.ModeType.fromValue(it.getModeId()),
                                it.getDisarmedDevice(), true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        timber.log.Timber.e(e, "Broadcast mode devices disarmed");
                        // An error ends the subscription, so the handler calls this method again
                        // to open a fresh one; this also happens when the success consumer throws,
                        // because RxJava cancels and routes that exception here.
                        subscribeDeviceAddedToDisarmed();
                    }
                });
        RxSubscribeKt.clearWith(addedDisposable, disposables);
    }

    @SuppressLint("CheckResult")
    private void subscribeDeviceRemovedFromDisarmed() {
        Disposable removedDisposable = broadcastRegistry.observeEventsFromService(DeviceRemovedFromDisarmed.class)
                .subscribe(new Consumer<DeviceRemovedFromDisarmed>() {
                    @Override
                    public final void accept(DeviceRemovedFromDisarmed it) {
                        // The removed event passes armed=false, so the stored setting is built
                        // with true, the reverse of the added case.
                        applySensorCameraSetting(HouseMode.ModeType.fromValue(it.getModeId()),
                                it.getDisarmedDevice(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        timber.log.Timber.e(e, "Broadcast mode devices disarmed");
                        // Reopens the removed-from-disarmed subscription after an error, as the
                        // added handler does for its own.
                        subscribeDeviceRemovedFromDisarmed();
                    }
                });
        RxSubscribeKt.clearWith(removedDisposable, disposables);
    }

    @SuppressLint("CheckResult")
    private void subscribeModesSwitchedEvents() {
        Disposable disposable = broadcastRegistry.observeEventsFromService(ModesSwitched.class)
                .map(new Function<ModesSwitched, HouseModeConfig>() {
                    @Override
                    public final HouseModeConfig apply(ModesSwitched it) {
                        // Each broadcast becomes a whole new HouseModeConfig that replaces the
                        // cached one, unlike the settings handlers, which patch the cached object.
                        return mapper.toModeSwitchState(it);
                    }
                })
                .subscribe(new Consumer<HouseModeConfig>() {

                    @Override
                    public final void accept(HouseModeConfig it) {
                        houseModeConfigSubject.onNext(it);
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public final void accept(Throwable e) {
                        timber.log.Timber.e(e, "Broadcast mode switched");
                        // Reopens the subscription after any error from the stream, the mapper or
                        // the subject push.
                        subscribeModesSwitchedEvents();
                    }
                });
        RxSubscribeKt.clearWith(disposable, disposables);
    }

    @SuppressLint("CheckResult")
    private void subscribeModeDevicesDisarmed() {
        Disposable disposable = broadcastRegistry.observeEventsFromService(ModeDevicesDisarmed.class)
                .subscribe(new Consumer<ModeDevicesDisarmed>() {
                    @Override
                    public final void accept(ModeDevicesDisarmed it) {
                        // The event's disarmed-device value goes in as the boolean customSettings
                        // flag of that mode's general setting.
                        applyCustomSettings(HouseMode.ModeType.fromValue(it.getModeId()), it.getDisarmedDevice());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        timber.log.Timber.e(e, "Broadcast mode devices disarmed");
                        // Reopens after an error, including one thrown while applying the
                        // settings.
                        subscribeModeDevicesDisarmed();
                    }
                });
        RxSubscribeKt.clearWith(disposable, disposables);
    }

    @SuppressLint("CheckResult")
    private void subscribeUserNotifications() {
        Disposable removedDisposable = broadcastRegistry.observeEventsFromService(UserRemovedToBeNotified.class)
                .subscribe(new Consumer<UserRemovedToBeNotified>() {
                    @Override
                    public final void accept(UserRemovedToBeNotified userAdded) {
                        // A removal is repacked as UserAddedToBeNotified with the same mode id and
                        // notification, so one mapper call handles both directions, with
                        // removed=true telling them apart.
                        applyUserNotification(new UserAddedToBeNotified(userAdded.getModeId(),
                                userAdded.getNotification()), true);
                    }
                }, UserRemovedErrorLogger.INSTANCE);
        // Neither user subscription is reopened after an error; the error loggers only log, so
        // that stream stays ended.
        RxSubscribeKt.clearWith(removedDisposable, disposables);
        Disposable addedDisposable = broadcastRegistry.observeEventsFromService(UserAddedToBeNotified.class)
                .subscribe(new Consumer<UserAddedToBeNotified>() {
                               @Override
                               public final void accept(UserAddedToBeNotified userAdded) {
                                   applyUserNotification(userAdded, false);
                               }
                           },
                        UserAddedErrorLogger.INSTANCE);
        RxSubscribeKt.clearWith(addedDisposable, disposables);
    }

    /**
     * Builds a one-shot fetch of all modes: the request runs on the network scheduler and
     * doOnSuccess runs on the main one, so every subject update happens on the main thread.
     * ignoreElement turns success into plain completion, so callers see only completion or the
     * request error.
     */
    private Completable fetchHouseModeCompletable() {
        Single<HouseModeResponse> request = Injection.provideControllerConnectionsService()
                .<HouseModeResponse>flatMap(new FetchHouseModeRequest<>(HubReqBodyBuilder.INSTANCE.getModes(), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());
        return request.doOnSuccess(new Consumer<HouseModeResponse>() {

            @Override
            public final void accept(HouseModeResponse data) {
                HouseModeConfig modeConfig = mapper.toCurrentModeState(data);
                // All mapping below happens before the first onNext, so an UnknownMappingFormat
                // from any of it leaves all four subjects unchanged, and because the catch
                // swallows it the Completable still completes.
                try {
                    HubHouseMode[] hubHouseModels = data.getModes();
                    // Sized to the mode count; for example, three HubHouseMode entries give three
                    // mode types in the same order.
                    Collection modeTypes = new ArrayList(hubHouseModels.length);

                    for (HubHouseMode each : hubHouseModels) {
                        // The house mode type from the hub one.
                        modeTypes.add(mapper.toModeType(each));
                    }
                    HouseModeSettings houseModeSettings = mapper.toHouseModeSettings(data);
                    HouseMode houseMode = mapper.toHouseMode(data);

                    // Emission order is fixed: current mode, settings, config, then mode types; a
                    // subscriber of an earlier subject that reads a later subject's value still
                    // sees the previous fetch's value.
                    currentHouseModeSubject.onNext(houseMode);
                    houseModeSettingsSubject.onNext(houseModeSettings);
                    houseModeConfigSubject.onNext(modeConfig);
                    // The raw cast compiles because modeTypes is a raw ArrayList; the list holds
                    // whatever toModeType returned.
                    modeTypesSubject.onNext((List) modeTypes);
                } catch (NmaToMmsMapper.UnknownMappingFormat format) {
                    // The response has an unknown format.
                    timber.log.Timber.e(format, "Parsing format error ");
                }
            }
        }).ignoreElement();
    }

    /**
     * Five calls open seven broadcast subscriptions; each getter calls this together with
     * observeControllerStatus when its subject is still empty.
     */
    private void subscribeAllEvents() {
        subscribeModesSwitchedEvents();
        subscribeModeDevicesDisarmed();
        subscribeDevicesDisarmedEvents();
        subscribeUserNotifications();
        subscribeWizardEvents();
    }

    /**
     * Resolves the controller for the current key, then watches its connection status and
     * refetches all modes on each PANEL_CONNECTED; any other status is ignored. A missing key
     * makes ControllerServiceLookup throw, which reaches the error consumer and ends this
     * subscription for good.
     */
    private void observeControllerStatus() {
        Disposable disposable = Injection.provideControllerConnectionsService()
                .flatMap(ControllerServiceLookup.INSTANCE)
                .flatMapObservable(ConnectionStatusMapper.INSTANCE)
                .subscribe(new Consumer<ControllerStatus>() {

                    @Override
                    public final void accept(ControllerStatus it) {
                        if (it == ControllerStatus.PANEL_CONNECTED) {
                            // Each PANEL_CONNECTED emission starts its own fetch, whose completion
                            // and failure go to the shared no-op action and stack-trace printer
                            // rather than to this stream.
                            fetchHouseModeCompletable().subscribe(StatusResetAction.INSTANCE,
                                    StatusErrorPrinter.INSTANCE);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public final void accept(Throwable e) {
                        // PrintStackTraceFunction is called directly as a Kotlin Function1; its
                        // Unit result is discarded.
                        PrintStackTraceFunction.INSTANCE.invoke(e);
                    }
                });
        RxSubscribeKt.clearWith(disposable, disposables);
    }

    /**
     * Apply custom settings for the mode with the modeType.
     */
    private void applyCustomSettings(final HouseMode.ModeType modeType,
                                     final boolean customSettings) {
        // Works on the cached settings object in place and re-emits that same instance; before any
        // fetch the value is null and the event is dropped.
        final HouseModeSettings houseModeSettings = houseModeSettingsSubject.getValue();

        if (houseModeSettings != null) {
            // Update the custom settings.
            GeneralHouseModeSetting setting = houseModeSettings.houseModeSetting.get(modeType);
            if (setting != null) {
                setting.customSettings = customSettings;
            }
            // Emitted even when the mode had no general setting, so subscribers then receive the
            // settings unchanged.
            houseModeSettingsSubject.onNext(houseModeSettings);
        }
    }

    private void applySensorCameraSetting(final HouseMode.ModeType modeType,
                                          final String deviceId,
                                          final boolean armed) {
        // An unknown device id, or a device without a modeSettings map, leaves the settings
        // unchanged, but they are still re-emitted when present.
        HouseModeSettings houseModeSettings = houseModeSettingsSubject.getValue();

        if (houseModeSettings != null) {
            DeviceHouseModeSetting setting = houseModeSettings.sensorDevicesSettings.get(deviceId);
            if (setting != null) {
                // Raw Map, so the put is unchecked; it replaces any earlier setting for that mode.
                // Example: armed=true stores a setting built with false.
                Map modeSettings = setting.modeSettings;
                if (modeSettings != null) {
                    // Update the sensor setting.
                    modeSettings.put(modeType, new SensorSirenCameraHouseModeSetting(!armed));
                }
            }
            houseModeSettingsSubject.onNext(houseModeSettings);
        }
    }

    private void applyUserNotification(final UserAddedToBeNotified userAdded,
                                       final boolean removed) {
        // Passes the event, the cached settings object and the removed flag to the mapper; nothing
        // is taken back from the call, so only changes made to that object reach subscribers.
        HouseModeSettings houseModeSettings = houseModeSettingsSubject.getValue();

        if (houseModeSettings != null) {
            // Update the notified users.
            mapper.updateNotifiedUsers(userAdded, houseModeSettings, removed);
            houseModeSettingsSubject.onNext(houseModeSettings);
        }
    }

    /**
     * Only subjects that hold a value are completed and replaced; an empty one is kept, as its
     * subscribers have seen nothing yet. Completing ends every current subscriber of that subject,
     * and a getter called afterwards returns the new empty subject, so its first subscriber
     * refetches and reopens the event subscriptions. The final clear disposes all broadcast and
     * status subscriptions while keeping the composite reusable.
     */
    public final void reset() {
        // Complete the current subjects before subscribe them again.

        if (modeTypesSubject.hasValue()) {
            modeTypesSubject.onComplete();
            modeTypesSubject = BehaviorSubject.create();
        }

        if (houseModeConfigSubject.hasValue()) {
            houseModeConfigSubject.onComplete();
            houseModeConfigSubject = BehaviorSubject.create();
        }

        if (houseModeSettingsSubject.hasValue()) {
            houseModeSettingsSubject.onComplete();
            houseModeSettingsSubject = BehaviorSubject.create();
        }

        if (currentHouseModeSubject.hasValue()) {
            currentHouseModeSubject.onComplete();
            currentHouseModeSubject = BehaviorSubject.create();
        }

        // Clear the disposables.
        disposables.clear();
    }

    /**
     * Removes deviceId from the mode's disarmed devices, with the mode identified by its numeric
     * value as a string; for example, value 2 gives "2". Nothing is sent until the Completable is
     * subscribed, and the controller key is read at that point; the cached settings change only
     * through the broadcast handlers or a refetch.
     */
    @Override
    public Completable enableHouseMode(HouseMode.ModeType modeType,
                                       String deviceId) {
        // Execute request to remove the device from the disarmed devices.
        final Single<ResultCommon> request = Injection
                .provideControllerConnectionsService()
                .<ResultCommon>flatMap(new RemoveDeviceFromDisarmedRequest<>(HubReqBodyBuilder.INSTANCE.removeDeviceFromDisarmed(String.valueOf(modeType.value),
                        deviceId), false)).subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        // Completes on any reply and fails with the request's error; the reply itself is dropped.
        return request.ignoreElement();
    }

    /**
     * Adds deviceId to the mode's disarmed devices; like enableHouseMode, it leaves the cache to
     * the broadcast handlers.
     */
    @Override
    public Completable disableHouseMode(HouseMode.ModeType modeType,
                                        String deviceId) {
        // Execute request to add the device to the disarmed devices.
        final Single<ResultCommon> request = Injection.provideControllerConnectionsService()
                .<ResultCommon>flatMap(new AddDeviceToBeDisarmedRequest<>(HubReqBodyBuilder.INSTANCE.addDeviceToBeDisarmed(String.valueOf(modeType.value), deviceId), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        return request.ignoreElement();
    }

    /**
     * Completes at once, sending no request and leaving every subject as it is.
     */
    @Override
    public Completable resetHouseModes() {
        return Completable.complete();
    }

    /**
     * The delay is sent through setDelayToSwitchModes; the reply is dropped and the cached config
     * is not updated here.
     */
    @Override
    public Completable setModeDelay(HouseMode.ModeType modeType,
                                    int delay) {
        // Execute the request to set the delay to switch modes.
        final Single<ResultCommon> request = Injection.provideControllerConnectionsService()
                .<ResultCommon>flatMap(new SetDelayToSwitchRequest<>(HubReqBodyBuilder.INSTANCE.setDelayToSwitchModes(delay), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        return request.ignoreElement();
    }

    @Override
    public Single<Boolean> notifyUsersOfMode(HouseMode.ModeType modeType,
                                             int userId,
                                             List<Integer> userIds,
                                             boolean notifyEnabled) {
        // Check if the users are not null.
        if (userIds != null) {
            // Remove the userId if it already exists or add it if doesn't exists.
            if (userIds.contains(userId)) {
                // Integer.valueOf selects remove(Object), which deletes the value; remove(int)
                // would delete by index. The caller's list is changed in place.
                userIds.remove(Integer.valueOf(userId));
            } else {
                userIds.add(userId);
            }

            // Example: [3, 5] with userId 5 becomes [3] and sends ["3"]; with userId 7 it becomes
            // [3, 5, 7] and sends ["3", "5", "7"]. The whole resulting list is sent, not only the
            // change.
            List<String> userIdValues = new ArrayList<>(userIds.size());
            for (Integer id : userIds) {
                userIdValues.add(String.valueOf(id.intValue()));
            }

            // Execute update users request.
            final Single<ResultCommon> request = Injection.provideControllerConnectionsService()
                    .<ResultCommon>flatMap(new SetUsersToBeNotifiedRequest<>(HubReqBodyBuilder.INSTANCE.setUsersToBeNotified(String.valueOf(modeType.value)
                            , false,
                            userIdValues), false))
                    .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                    .observeOn(requestManager.getRxSchedulers().getMain());

            // Any reply maps to true and any error to false, so this Single never fails.
            final Single result = request
                    .map(ResultCommonToTrue.INSTANCE)
                    .onErrorReturn(SetUsersErrorToFalse.INSTANCE);

            return result;
        } else {
            // A null list sends no request.
            return Single.just(false);
        }
    }

    /**
     * Switches the hub to selectedMode; the cached config is updated from the reply before the
     * reply is mapped to true.
     */
    @Override
    public Single<Boolean> setSelectedHouseMode(HouseMode.ModeType selectedMode) {
        // Execute the set selected mode request.
        final Single<SwitchHouseModeResponse> request = Injection
                .provideControllerConnectionsService()
                .<SwitchHouseModeResponse>flatMap(new SwitchModeRequest<>(HubReqBodyBuilder.INSTANCE.switchModes(selectedMode), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        // onErrorReturn comes after doOnSuccess, so an exception while updating the config also
        // becomes false.
        final Single<Boolean> result = request
                .doOnSuccess(new Consumer<SwitchHouseModeResponse>() {

                    @Override
                    public final void accept(SwitchHouseModeResponse it) {
                        // Update the house mode config.
                        HouseModeConfig currentConfig = houseModeConfigSubject.getValue();
                        // A missing cached config publishes nothing, yet the result is still true.
                        if (currentConfig != null) {
                            // The copy carries selectedMode, the unchanged current house mode,
                            // true and the reply's switch delay.
                            HouseModeConfig newHouseModeConfig = currentConfig
                                    .copy(selectedMode, currentConfig.getCurrentHouseMode(), true,
                                            it.getSwitchToDelay());
                            houseModeConfigSubject.onNext(newHouseModeConfig);
                        }
                    }
                })
                .map(SwitchResponseToTrue.INSTANCE)
                .onErrorReturn(SwitchErrorToFalse.INSTANCE);

        return result;
    }

    @Override
    public Observable<HouseModeSettings> getHouseModeSettings() {
        // Fetch the house modes and start listening for updates on the first subscription.
        final Observable result = houseModeSettingsSubject
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public final void accept(Disposable it) {
                        // doOnSubscribe runs for every subscriber; once a value exists the fetch
                        // is skipped and the BehaviorSubject replays the cached settings to the
                        // newcomer.
                        if (!houseModeSettingsSubject.hasValue()) {
                            // The settings have not been requested yet.
                            fetchHouseModeCompletable().subscribe(SettingsResetAction.INSTANCE
                                    , SettingsErrorPrinter.INSTANCE);
                            // Subscribe to the events and controller status.
                            subscribeAllEvents();
                            observeControllerStatus();
                        }
                    }
                });
        return result;
    }

    /**
     * The notify flag is sent as the mode's default-disarmed value; the reply is dropped and no
     * cached state changes.
     */
    @Override
    public Completable setHouseModeNotify(HouseMode.ModeType modeType,
                                          boolean notify) {
        // Change the default disarm mode state.
        final Single<ResultCommon> request = Injection
                .provideControllerConnectionsService()
                .<ResultCommon>flatMap(new SetDefaultDisarmedRequest<>(HubReqBodyBuilder.INSTANCE.setDefaultDisarmedDevice(String.valueOf(modeType.value)
                        , notify), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        // Ignore the response.
        final Completable result = request.ignoreElement();

        return result;
    }

    /**
     * Reports true for any cancel reply and false for any error; the cached config is not changed
     * here.
     */
    @Override
    public Single<Boolean> checkHouseModeChanged() {
        // Execute the cancel mode switch request.
        final Single<SwitchModeCanceledResponse> request = Injection
                .provideControllerConnectionsService()
                .<SwitchModeCanceledResponse>flatMap(new CancelModeSwitchRequest<>(HubReqBodyBuilder.INSTANCE.cancelModeSwitch(), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        final Single result = request
                .map(CancelResponseToTrue.INSTANCE)
                .onErrorReturn(CancelErrorToFalse.INSTANCE);

        return result;
    }

    @Override
    public Observable<HouseModeConfig> getHouseModeConfig() {
        // Fetch the house modes and start listening for updates on the first subscription.
        final Observable result = houseModeConfigSubject.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public final void accept(Disposable it) {
                // Same first-subscriber rule as getHouseModeSettings, keyed on the config subject:
                // a cached config means no fetch.
                if (!houseModeConfigSubject.hasValue()) {
                    // The config has not been requested yet.
                    fetchHouseModeCompletable().subscribe(ConfigResetAction.INSTANCE
                            , ConfigErrorPrinter.INSTANCE);
                    // Subscribe to the events and controller status.
                    subscribeAllEvents();
                    observeControllerStatus();
                }
            }
        });
        return result;
    }

    /**
     * Adds deviceId to the mode's alarm-to-be-armed list, naming the mode by its numeric value as
     * a string; completion means only that the hub replied.
     */
    @Override
    public Completable enableHouseModeSharing(HouseMode.ModeType modeType,
                                              String deviceId) {
        // Add device to be armed request.
        final Single<ResultCommon> request = Injection
                .provideControllerConnectionsService()
                .<ResultCommon>flatMap(new AddAlarmToBeArmedRequest<>(HubReqBodyBuilder.INSTANCE.addAlarmToBeArmed(String.valueOf(modeType.value), deviceId),
                        false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        Completable result = request.ignoreElement();

        return result;
    }

    /**
     * Sends only a delayToBeNotifiedUser request carrying delay; no cached state is removed or
     * changed.
     */
    @Override
    public Completable deleteHouseMode(int delay) {

        // Execute the request to delay to be notified user.
        final Single<ResultCommon> request = Injection.provideControllerConnectionsService()
                .<ResultCommon>flatMap(new DelayToBeNotifiedRequest<>(HubReqBodyBuilder.INSTANCE.delayToBeNotifiedUser(delay), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        final Completable result = request.ignoreElement();

        return result;
    }

    /**
     * Counterpart of enableHouseModeSharing, removing the device from that mode's
     * alarm-to-be-armed list; the reply is dropped.
     */
    @Override
    public Completable disableHouseModeSharing(HouseMode.ModeType modeType,
                                               String deviceId) {
        final Single<ResultCommon> request = Injection
                .provideControllerConnectionsService()
                .<ResultCommon>flatMap(new RemoveAlarmToBeArmedRequest<>(HubReqBodyBuilder.INSTANCE.removeAlarmToBeArmed(String.valueOf(modeType.value), deviceId), false))
                .subscribeOn(requestManager.getRxSchedulers().getNetwork())
                .observeOn(requestManager.getRxSchedulers().getMain());

        Completable result = request.ignoreElement();

        return result;
    }

    @Override
    public Observable<HouseMode> getHouseMode() {
        // Fetch the house modes and start listening for updates on the first subscription.
        final Observable result = currentHouseModeSubject.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public final void accept(Disposable it) {
                // Keyed on the current-mode subject; when it already holds a mode, the subject
                // replays it and no fetch or new event subscription starts.
                if (!currentHouseModeSubject.hasValue()) {
                    // The house mode has not been requested yet.
                    fetchHouseModeCompletable().subscribe(HouseModeResetAction.INSTANCE,
                            HouseModeErrorPrinter.INSTANCE);
                    // Subscribe to the events and controller status.
                    subscribeAllEvents();
                    observeControllerStatus();
                }
            }
        });
        return result;
    }
}
