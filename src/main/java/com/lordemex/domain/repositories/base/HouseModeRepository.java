package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import i.a.p_2;
import i.a.y;

import java.util.List;
import java.util.Map;

/**
 * Per-mode setters are keyed by HouseMode.ModeType; setHouseModeId takes a plain int.
 */
public interface HouseModeRepository {

    /**
     * Users are keyed by Integer.
     */
    p_2<Map<Integer, User>> getUsers();

    p_2<HouseMode> getHouseModes();

    p_2<HouseModeSettings> getHouseModeSettings();

    i.a.b setModeName(HouseMode.ModeType modeType, String newName);

    /**
     * Time is an int here, while setModeDelay takes its delay as a String.
     */
    i.a.b setModeTime(HouseMode.ModeType modeType, int newTime);

    i.a.b setModeDelay(HouseMode.ModeType modeType, String delay);

    i.a.b setModeEnabled(HouseMode.ModeType modeType, boolean enabled);

    i.a.b setHouseModeId(int newHouseMode);

    i.a.b setModeCode(HouseMode.ModeType modeType, String pinCode);

    i.a.b setModePassword(HouseMode.ModeType modeType, String password);

    /**
     * Saves delay, schedule and enabled together. This delay is an int, unlike setModeDelay.
     */
    y<Boolean> saveModeSettings(HouseMode.ModeType modeType, int delay, List<Integer> schedule, boolean enabled);
}
