package com.prilenia.ui.wifi.connection;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.repositories.base.HouseModeRepository;

import i.a.b;
import i.a.p_2;
import i.a.y;

import java.util.List;
import java.util.Map;

import kotlin.c0.e.l_2;

/**
 * Performs preset mode interactions.
 */
public final class PresetModeInteractor {
    /**
     * Every method forwards straight to this repository; nothing here adds schedulers, caching or
     * retries.
     */
    private final HouseModeRepository presetModeRepository;

    public PresetModeInteractor(HouseModeRepository presetModeRepository) {
        l_2.e(presetModeRepository, "presetModeRepository");
        this.presetModeRepository = presetModeRepository;
    }

    /**
     * Forwards to the repository's setModeDelay; the remove, clear and update methods below map to
     * setModePassword, setModeName and setModeCode.
     */
    public final b addDeviceToMode(HouseMode.ModeType modeType, String deviceId) {
        l_2.e(modeType, "modeType");
        l_2.e(deviceId, "deviceId");
        return this.presetModeRepository.setModeDelay(modeType, deviceId);
    }

    public final b removeDeviceFromMode(HouseMode.ModeType modeType, String deviceId) {
        l_2.e(modeType, "modeType");
        l_2.e(deviceId, "deviceId");
        return this.presetModeRepository.setModePassword(modeType, deviceId);
    }

    public final p_2<HouseModeSettings> getHouseModeSettings() {
        return this.presetModeRepository.getHouseModeSettings();
    }

    public final p_2<HouseMode> getCurrentHouseMode() {
        return this.presetModeRepository.getHouseModes();
    }

    public final p_2<Map<Integer, User>> getModeUsers() {
        return this.presetModeRepository.getUsers();
    }

    public final b clearModeDevice(HouseMode.ModeType modeType, String deviceId) {
        l_2.e(modeType, "modeType");
        l_2.e(deviceId, "deviceId");
        return this.presetModeRepository.setModeName(modeType, deviceId);
    }

    public final b updateModeDevice(HouseMode.ModeType modeType, String deviceId) {
        l_2.e(modeType, "modeType");
        l_2.e(deviceId, "deviceId");
        return this.presetModeRepository.setModeCode(modeType, deviceId);
    }

    public final b setModeEnabled(HouseMode.ModeType modeType, boolean enabled) {
        l_2.e(modeType, "modeType");
        return this.presetModeRepository.setModeEnabled(modeType, enabled);
    }

    /**
     * delay is forwarded to setModeTime unchanged; no range check is made here.
     */
    public final b setModeDelay(HouseMode.ModeType modeType, int delay) {
        l_2.e(modeType, "modeType");
        return this.presetModeRepository.setModeTime(modeType, delay);
    }

    /**
     * modeId is forwarded to setHouseModeId; nothing is removed locally.
     */
    public final b deleteHouseMode(int modeId) {
        return this.presetModeRepository.setHouseModeId(modeId);
    }

    /**
     * The same postBody list is handed on; an empty list is forwarded as is.
     */
    public final y<Boolean> setModeUsers(HouseMode.ModeType modeType, int modeId, List<Integer> postBody, boolean enabled) {
        l_2.e(modeType, "modeType");
        return this.presetModeRepository.saveModeSettings(modeType, modeId, postBody, enabled);
    }
}
