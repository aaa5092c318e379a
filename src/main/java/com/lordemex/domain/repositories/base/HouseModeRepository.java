/*
 * Contract for reading and changing house-mode data. Reads return Observable streams: users keyed
 * by an Integer, the house modes and their settings. Each per-field setter names the mode by its
 * HouseMode.ModeType and returns a Completable. The active mode is chosen by a plain int id.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface HouseModeRepository {

    Observable<Map<Integer, User>> getUsers();

    Observable<HouseMode> getHouseModes();

    Observable<HouseModeSettings> getHouseModeSettings();

    io.reactivex.Completable setModeName(HouseMode.ModeType modeType, String newName);

    io.reactivex.Completable setModeTime(HouseMode.ModeType modeType, int newTime);

    io.reactivex.Completable setModeDelay(HouseMode.ModeType modeType, String delay);

    io.reactivex.Completable setModeEnabled(HouseMode.ModeType modeType, boolean enabled);

    io.reactivex.Completable setHouseModeId(int newHouseMode);

    io.reactivex.Completable setModeCode(HouseMode.ModeType modeType, String pinCode);

    io.reactivex.Completable setModePassword(HouseMode.ModeType modeType, String password);

    /**
     * Unlike the single-field setters, this writes delay, schedule and enabled flag together and
     * reports a Boolean through a Single instead of a Completable.
     */
    Single<Boolean> saveModeSettings(HouseMode.ModeType modeType, int delay, List<Integer> schedule, boolean enabled);
}
