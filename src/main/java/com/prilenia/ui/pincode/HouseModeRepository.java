/*
 * Implements HouseModeGateway by running RxJava 1 update and source objects, or the shared
 * HouseModeManager, and converting their results to RxJava 2 types. Calls that return Completable
 * discard emitted items, so callers see only completion or error. Calls returning Single<Boolean>
 * turn success into true and replace errors with false, so those Singles end with a value instead
 * of failing. The manager is taken from ServiceLocator in the constructor and backs the
 * selected-mode, change-check and config calls. Most calls subscribe on the network scheduler, but
 * resetHouseModes, getHouseModeSettings, getHouseModeConfig and getHouseMode leave scheduling to
 * the source or the caller.
 */
package com.prilenia.ui.pincode;

import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.o1.a.b.b.housemode.HouseModeGateway;
import com.prilenia.util2.ServiceLocator;
import com.prilenia.util2.HouseModeManager;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.BreachDelayUpdate;
import com.lordemex.domain.housemode.HouseModeCustomSettingUpdate;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.housemode.HouseModeSource;
import com.lordemex.domain.housemode.HouseModeUsersUpdate;
import com.lordemex.domain.housemode.ModeChangeDelayUpdate;
import com.lordemex.domain.housemode.ModeSettingUpdate;
import com.lordemex.domain.houseMode.config.HouseModeConfig;
import com.lordemex.domain.housemode.update.SensorModeUpdate;
import com.lordemex.domain.housemode.update.SirenModeUpdate;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HouseModeRepository implements HouseModeGateway {
    /**
     * Supplies the network scheduler passed to subscribeOn.
     */
    private final AppRxSchedulers rxSchedulers;
    private final HouseModeManager houseModeHandler;

    public HouseModeRepository(AppRxSchedulers rxSchedulers) {
        this.rxSchedulers = rxSchedulers;
        // Fetched once, so later changes in ServiceLocator do not reach this instance.
        this.houseModeHandler = ServiceLocator.getHouseModeManager();
    }

    @Override
    public Completable enableHouseMode(HouseMode.ModeType modeType, String deviceId) {
        // The true flag marks enabling; disableHouseMode builds the same SensorModeUpdate with
        // false.
        return RxJavaInterop.toV2Observable(new SensorModeUpdate(true, deviceId, modeType).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Completable disableHouseMode(HouseMode.ModeType modeType, String deviceId) {
        return RxJavaInterop.toV2Observable(new SensorModeUpdate(false, deviceId, modeType).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Completable resetHouseModes() {
        // Unlike its neighbours, this applies no subscribeOn, so the request runs on the
        // subscribing thread unless the source itself switches threads.
        return RxJavaInterop.toV2Observable(new ModeSettingUpdate().execute())
                .ignoreElements();
    }

    @Override
    public Completable setModeDelay(HouseMode.ModeType modeType, int seconds) {
        // execute() is first turned into an RxJava 1 Completable and then bridged, so only
        // completion or error reaches the caller.
        return RxJavaInterop.toV2Completable(new ModeChangeDelayUpdate(seconds).execute().toCompletable())
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Single<Boolean> notifyUsersOfMode(HouseMode.ModeType modeType, int minutes, List<Integer> users, boolean allUsers) {
        // elementAtOrDefault(0, ...) keeps only the first emitted setting. If the source completes
        // empty, an all-false setting with an empty list is used instead, so the Single still
        // succeeds.
        rx.Observable<GeneralHouseModeSetting> notifyUserObservable = new HouseModeUsersUpdate(modeType, allUsers, minutes)
                .execute()
                .elementAtOrDefault(0, new GeneralHouseModeSetting(false, false, false, CollectionsKt.emptyList()));
        // map runs before onErrorReturn, so a success, including the default setting, yields true.
        // Any upstream error yields false and is not logged.
        Single result = RxInteropKt.toV2Single(notifyUserObservable)
                .map(MapSettingToTrue.INSTANCE)
                .onErrorReturn(MapErrorToFalse.INSTANCE)
                .subscribeOn(rxSchedulers.getNetwork());
        return result;
    }

    // A failed request is logged and reported as false.
    @Override
    public Single<Boolean> setSelectedHouseMode(HouseMode.ModeType selectedMode) {
        // map comes before onErrorReturn, so a success becomes true and the logged failure stays
        // false.
        Single result = RxJavaInterop.toV2Single(houseModeHandler.requestMode(selectedMode, false).toSingle())
                .subscribeOn(rxSchedulers.getNetwork())
                .map(MapAnyToTrue.INSTANCE)
                .onErrorReturn(ShowErrorAsFalse.INSTANCE);
        return result;
    }

    @Override
    public Observable<HouseModeSettings> getHouseModeSettings() {
        return RxJavaInterop.toV2Observable(new HouseModeSettingsSource().execute());
    }

    @Override
    public Completable setHouseModeNotify(HouseMode.ModeType modeType, boolean shouldSendNotifications) {
        // The flag is negated before it is sent: shouldSendNotifications true passes false to
        // HouseModeCustomSettingUpdate, and false passes true.
        return RxJavaInterop.toV2Observable(new HouseModeCustomSettingUpdate(modeType, !shouldSendNotifications).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Single<Boolean> checkHouseModeChanged() {
        // Reads the manager's current mode type; this is a plain read, not a request.
        HouseMode.ModeType requestedMode = houseModeHandler.getModeType();

        // A null or OTHER mode needs no request and is reported as true at once, without touching
        // the network.
        if (requestedMode == null || requestedMode == HouseMode.ModeType.OTHER) {
            return Single.just(Boolean.TRUE);
        } else {
            // This uses the same map-then-error order, so a failed request is printed and reported
            // as false.
            Single result = RxJavaInterop.toV2Single(houseModeHandler.requestMode(requestedMode, true).toSingle())
                    .subscribeOn(rxSchedulers.getNetwork())
                    .map(MapAnyToTrueOnFetch.INSTANCE)
                    .onErrorReturn(ShowErrorAsFalseOnFetch.INSTANCE);
            return result;
        }
    }

    @Override
    public Observable<HouseModeConfig> getHouseModeConfig() {
        // Relays the manager's state stream as it is, with no scheduling added here.
        return RxJavaInterop.toV2Observable(houseModeHandler.getStateObservable());
    }

    @Override
    public Completable enableHouseModeSharing(HouseMode.ModeType modeType, String deviceId) {
        // Same shape as enableHouseMode but with SirenModeUpdate; disableHouseModeSharing passes
        // false instead.
        return RxJavaInterop.toV2Observable(new SirenModeUpdate(true, deviceId, modeType).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Completable deleteHouseMode(int id) {
        // The id is handed to BreachDelayUpdate unchanged, and emitted items are dropped.
        return RxJavaInterop.toV2Observable(new BreachDelayUpdate(id).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Completable disableHouseModeSharing(HouseMode.ModeType modeType, String deviceId) {
        return RxJavaInterop.toV2Observable(new SirenModeUpdate(false, deviceId, modeType).execute())
                .ignoreElements()
                .subscribeOn(rxSchedulers.getNetwork());
    }

    @Override
    public Observable<HouseMode> getHouseMode() {
        return RxJavaInterop.toV2Observable(new HouseModeSource().execute());
    }
}
