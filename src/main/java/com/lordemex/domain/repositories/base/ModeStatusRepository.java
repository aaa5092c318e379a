/*
 * Contract for querying whether a mode or house mode is active, streaming the current
 * HouseModeConfig and clearing that stored state.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ModeStatusRepository {
    Single <Boolean> isModeActive(HouseMode.ModeType modeType);

    Single<Boolean> isHouseModeEnabled();

    Observable<HouseModeConfig> getModeState();

    io.reactivex.Completable clearModeState();
}
