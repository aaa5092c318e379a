/*
 * Thin layer over a HouseModeRepository. It checks the Kotlin non-null parameters and passes each
 * call straight through, returning the repository's Rx type unchanged. Reads of settings, house
 * modes and users are Observables. Writes are Completables, except saving mode users, which
 * returns a Single<Boolean>. Only the repository is held as state, so any required call order is
 * set by the repository.
 */
package com.prilenia.ui.wifi.connection;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.repositories.base.HouseModeRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Performs preset mode interactions.
 */
public final class PresetModeInteractor {
    private final HouseModeRepository presetModeRepository;

    public PresetModeInteractor(HouseModeRepository presetModeRepository) {
        Intrinsics.checkNotNullParameter(presetModeRepository, "presetModeRepository");
        this.presetModeRepository = presetModeRepository;
    }

    /**
     * Delegates to the repository's setModeDelay with the device id as its second argument; the
     * repository decides what that id is applied to.
     */
    public final Completable bypassSensor(HouseMode.ModeType modeType, String deviceId) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return this.presetModeRepository.setModeDelay(modeType, deviceId);
    }

    /**
     * Delegates to setModePassword, passing the device id as its second argument.
     */
    public final Completable turnSirenOn(HouseMode.ModeType modeType, String deviceId) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return this.presetModeRepository.setModePassword(modeType, deviceId);
    }

    public final Observable<HouseModeSettings> getHouseModeSettings() {
        return this.presetModeRepository.getHouseModeSettings();
    }

    /**
     * Returns the getHouseModes stream as is; no selection of a current mode happens at this
     * layer.
     */
    public final Observable<HouseMode> getCurrentHouseMode() {
        return this.presetModeRepository.getHouseModes();
    }

    public final Observable<Map<Integer, User>> getModeUsers() {
        return this.presetModeRepository.getUsers();
    }

    /**
     * Delegates to setModeName, passing the device id as its second argument.
     */
    public final Completable armSensor(HouseMode.ModeType modeType, String deviceId) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return this.presetModeRepository.setModeName(modeType, deviceId);
    }

    /**
     * Delegates to setModeCode, passing the device id as its second argument.
     */
    public final Completable turnSirenOff(HouseMode.ModeType modeType, String deviceId) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return this.presetModeRepository.setModeCode(modeType, deviceId);
    }

    public final Completable setModeEnabled(HouseMode.ModeType modeType, boolean enabled) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        return this.presetModeRepository.setModeEnabled(modeType, enabled);
    }

    /**
     * The delay goes to setModeTime unchecked; there is no range or sign check here.
     */
    public final Completable setModeDelay(HouseMode.ModeType modeType, int delay) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        return this.presetModeRepository.setModeTime(modeType, delay);
    }

    /**
     * Passes the id to setHouseModeId unchanged; no delay value takes part at this layer.
     */
    public final Completable setReportingDelay(int modeId) {
        return this.presetModeRepository.setHouseModeId(modeId);
    }

    /**
     * modeId, the id list and the flag pass through unchanged. Only modeType is null-checked, not
     * postBody or its elements.
     */
    public final Single<Boolean> setModeUsers(HouseMode.ModeType modeType, int modeId, List<Integer> postBody, boolean enabled) {
        Intrinsics.checkNotNullParameter(modeType, "modeType");
        return this.presetModeRepository.saveModeSettings(modeType, modeId, postBody, enabled);
    }
}
