/*
 * Edits and reads house mode configuration through one of two HouseModeGateway sources chosen by
 * firmware, subscribing each gateway stream on the network scheduler. Every method other than
 * getHouseModes, getHouseModeSettings and getUsers logs a DashboardModesEditEvent. That event is
 * logged when the method is called, before anything subscribes, so it is recorded even if the
 * returned stream is never subscribed or fails. getUsers works separately: it loads account users
 * through AccountUsersLoader and builds a map from user id to User with the package's small mapper
 * classes.
 */
package com.prilenia.repository;

import com.prilenia.ui8.o1.a.b.b.housemode.HouseModeGateway;
import com.prilenia.scenes.remote.HouseModeRepositoryImpl;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.bundle.DashboardModesEditEvent;
import com.prilenia.ui8.bundle.DashboardModesEditEvent.ModesEditAction;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.account.tasks.AccountUsersLoader;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class HouseModeRepository extends BaseRepository implements com.lordemex.domain.repositories.base.HouseModeRepository {
    private final AnalyticsTracker analyticsManager;
    private final AppRxSchedulers appRxSchedulers;
    private final HouseModeRepositoryImpl nmaDataSource;
    private final com.prilenia.ui.pincode.HouseModeRepository mmsDataSource;

    public HouseModeRepository(HouseModeRepositoryImpl dataSourceHouseModeNma, com.prilenia.ui.pincode.HouseModeRepository dataSourceHouseModeMms, AppRxSchedulers appRxSchedulers, AnalyticsTracker analyticsManager) {
        super();
        this.nmaDataSource = dataSourceHouseModeNma;
        this.mmsDataSource = dataSourceHouseModeMms;
        this.appRxSchedulers = appRxSchedulers;
        this.analyticsManager = analyticsManager;
    }

    private final HouseModeGateway selectDataSource() {
        return ControllerChecks.isNewFirmware() ? this.nmaDataSource : this.mmsDataSource;
    }

    /**
     * Builds the analytics event from the mode's enum name, the edit action and a value the caller
     * has already turned into a String.
     */
    private final void trackModeEvent(ModeType modeType, ModesEditAction modesEditAction, String value) {
        this.analyticsManager.logEvent(new DashboardModesEditEvent(modeType.name(), modesEditAction, value));
    }

    @Override
    public Completable setModeName(ModeType modeType, String deviceId) {
        // The logged value records which switch state was requested. It is true here and false in
        // setModeDelay, both under ARMED_DEVICE_SWITCH.
        trackModeEvent(modeType, ModesEditAction.ARMED_DEVICE_SWITCH, String.valueOf(true));
        return selectDataSource().enableHouseMode(modeType, deviceId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setModeDelay(ModeType modeType, String deviceId) {
        trackModeEvent(modeType, ModesEditAction.ARMED_DEVICE_SWITCH, String.valueOf(false));
        return selectDataSource().disableHouseMode(modeType, deviceId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Observable<HouseMode> getHouseModes() {
        return selectDataSource().getHouseMode().subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setModeTime(ModeType modeType, int delay) {
        trackModeEvent(modeType, ModesEditAction.CHANGE_MODE_DELAY, String.valueOf(delay));
        return selectDataSource().setModeDelay(modeType, delay).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Single<Boolean> saveModeSettings(ModeType modeType, int secretPin, List<Integer> uniqueUsers, boolean enabled) {
        // Only enabled is logged; secretPin and the user ids are not.
        trackModeEvent(modeType, ModesEditAction.USERS_TO_NOTIFY, String.valueOf(enabled));
        // A null user list is forwarded as null instead of going through CollectionsKt.toMutableList.
        return selectDataSource().notifyUsersOfMode(modeType, secretPin, uniqueUsers != null ? CollectionsKt.toMutableList(uniqueUsers) : null, enabled).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Observable<HouseModeSettings> getHouseModeSettings() {
        return selectDataSource().getHouseModeSettings().subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setModeEnabled(ModeType modeType, boolean enabled) {
        // The logged value is the negation of enabled: enabled=true logs "false" and enabled=false
        // logs "true".
        trackModeEvent(modeType, ModesEditAction.CUSTOM_SETTINGS_SWITCH, String.valueOf(enabled ^ true));
        return selectDataSource().setHouseModeNotify(modeType, enabled).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setModePassword(ModeType modeType, String deviceId) {
        // This logs ModeType.OTHER with ARMED_SIREN rather than the given modeType. setModeCode
        // logs the same pair with false.
        trackModeEvent(ModeType.OTHER, ModesEditAction.ARMED_SIREN, String.valueOf(true));
        return selectDataSource().enableHouseModeSharing(modeType, deviceId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setHouseModeId(int id) {
        // The id itself is logged as the value, under ModeType.OTHER.
        trackModeEvent(ModeType.OTHER, ModesEditAction.USERS_TO_NOTIFY_DELAY, String.valueOf(id));
        return selectDataSource().deleteHouseMode(id).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Completable setModeCode(ModeType modeType, String deviceId) {
        trackModeEvent(ModeType.OTHER, ModesEditAction.ARMED_SIREN, String.valueOf(false));
        return selectDataSource().disableHouseModeSharing(modeType, deviceId).subscribeOn(this.appRxSchedulers.getNetwork());
    }

    @Override
    public Observable<Map<Integer, User>> getUsers() {
        // The loaded AccountUsersList is mapped to its users list, flattened into single items,
        // and each item is turned into a User. toMap then collects them keyed on the user id and
        // emits one map only after the source completes. An empty list gives an empty map. If two
        // users share an id, the later one replaces the earlier in the map. Unlike the other
        // methods there is no subscribeOn, and the RxJava 1 chain is converted to RxJava 2 only at
        // the end.
        Observable users = RxJavaInterop.toV2Observable(new AccountUsersLoader().perform().map(UsersListExtractor.INSTANCE).flatMap(UsersListFlattener.INSTANCE).map(AccountUserMapper.INSTANCE).toMap(UserIdMapper.INSTANCE));
        return users;
    }
}
