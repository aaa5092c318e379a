package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

import i.a.p_2;
import i.a.y;

public interface ModeStatusRepository {
    /**
     * Mode-specific check; isHouseModeEnabled takes no mode.
     */
    y <Boolean> isModeActive(HouseMode.ModeType modeType);

    y<Boolean> isHouseModeEnabled();

    p_2<HouseModeConfig> getModeState();

    i.a.b clearModeState();
}
