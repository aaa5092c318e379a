package com.lordemex.domain.houseMode.config;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

/**
 * Writes a ModeSetting value: one "mode:codes" entry for each of the four house modes (Home,
 * Away, Night, Vacation, in that order), separated by ";", e.g. "1:A;2:A;3:;4:A". The codes of
 * each entry come from the given writer.
 */
public final class HouseModeSerializer {

    private static final HouseMode.ModeType[] MODES = {
            HouseMode.ModeType.HOME,
            HouseMode.ModeType.AWAY,
            HouseMode.ModeType.NIGHT,
            HouseMode.ModeType.VACATION
    };

    /**
     * Appends the codes of one house mode to the entry being written.
     */
    public interface ModeCodeWriter {
        void append(HouseMode.ModeType modeType, StringBuilder entry);
    }

    private HouseModeSerializer() {
    }

    public static String serialize(ModeCodeWriter writer) {
        StringBuilder setting = new StringBuilder();
        for (int i = 0; i < MODES.length; i++) {
            if (i > 0) {
                setting.append(';');
            }
            setting.append(MODES[i].value).append(':');
            writer.append(MODES[i], setting);
        }
        return setting.toString();
    }
}
