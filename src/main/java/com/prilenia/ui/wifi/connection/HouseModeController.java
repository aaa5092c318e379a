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
     * Only asks the repository whether the mode is active. Nothing is changed.
     */
    public final Single<Boolean> setHouseMode(HouseMode.ModeType selectedMode) {
        Single<Boolean> single = this.houseModesRepository.isModeActive(selectedMode);
        return single;
    }

    /**
     * getHouseModes and observeHouseModes both return the repository's getModeState() result.
     */
    public final Observable<HouseModeConfig> getHouseModes() {
        Observable<HouseModeConfig> modeState = this.houseModesRepository.getModeState();
        return modeState;
    }

    public final Observable<HouseModeConfig> observeHouseModes() {
        Observable<HouseModeConfig> modeState = this.houseModesRepository.getModeState();
        return modeState;
    }

    /**
     * Clears the stored mode state in the repository.
     */
    public final Completable resetHouseModes() {
        Completable clearModeState = this.houseModesRepository.clearModeState();
        return clearModeState;
    }

    /**
     * Reports the repository's isHouseModeEnabled() result.
     */
    public final Single<Boolean> isModeSupported() {
        Single<Boolean> isHouseModeEnabled = this.houseModesRepository.isHouseModeEnabled();
        return isHouseModeEnabled;
    }
}
