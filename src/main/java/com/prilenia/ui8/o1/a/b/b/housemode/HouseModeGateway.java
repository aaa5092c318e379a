/*
 * Declares house-mode operations: writes return Completable, three calls return Single<Boolean>
 * for success or failure, and reads return Observable streams. HouseModeRepository implements it
 * with network requests and a shared mode manager.
 */
package com.prilenia.ui8.o1.a.b.b.housemode;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface HouseModeGateway {
    Completable enableHouseMode(HouseMode.ModeType modeType, String deviceId);

    Completable disableHouseMode(HouseMode.ModeType modeType, String deviceId);

    Completable resetHouseModes();

    Completable setModeDelay(HouseMode.ModeType modeType, int seconds);

    Single<Boolean> notifyUsersOfMode(HouseMode.ModeType modeType, int minutes, List<Integer> users, boolean allUsers);

    Single<Boolean> setSelectedHouseMode(HouseMode.ModeType selectedMode);

    Observable<HouseModeSettings> getHouseModeSettings();

    /**
     * In HouseModeRepository the flag is inverted before it reaches the update request.
     */
    Completable setHouseModeNotify(HouseMode.ModeType modeType, boolean shouldSendNotifications);

    /**
     * HouseModeRepository resolves this to true without a request when the current mode is null or
     * OTHER.
     */
    Single<Boolean> checkHouseModeChanged();

    Observable<HouseModeConfig> getHouseModeConfig();

    Completable enableHouseModeSharing(HouseMode.ModeType modeType, String deviceId);

    Completable deleteHouseMode(int id);

    Completable disableHouseModeSharing(HouseMode.ModeType modeType, String deviceId);

    Observable<HouseMode> getHouseMode();
}
