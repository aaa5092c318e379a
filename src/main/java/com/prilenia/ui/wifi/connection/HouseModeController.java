/*
 * Thin facade over ModeStatusRepository: every method returns the repository's stream unchanged,
 * with no scheduling or caching added.
 */
package com.prilenia.ui.wifi.connection;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.houseMode.config.HouseModeConfig;
import com.lordemex.domain.repositories.base.ModeStatusRepository;

import io.reactivex.Observable;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class HouseModeController {
    private final ModeStatusRepository houseModesRepository;

    public HouseModeController(ModeStatusRepository houseModesRepository) {
        this.houseModesRepository = houseModesRepository;
    }

    /**
     * Nothing is written here; it only returns whether the repository reports the given mode as
     * active.
     */
    public final Single<Boolean> setHouseMode(HouseMode.ModeType selectedMode) {
        return this.houseModesRepository.isModeActive(selectedMode);
    }

    public final Observable<HouseModeConfig> getHouseModes() {
        return this.houseModesRepository.getModeState();
    }

    /**
     * Same call as getHouseModes; both return the repository's getModeState result.
     */
    public final Observable<HouseModeConfig> observeHouseModes() {
        return this.houseModesRepository.getModeState();
    }

    public final Completable resetHouseModes() {
        return this.houseModesRepository.clearModeState();
    }

    /**
     * Answers from isHouseModeEnabled, not from any per-mode check.
     */
    public final Single<Boolean> isModeSupported() {
        return this.houseModesRepository.isHouseModeEnabled();
    }
}
