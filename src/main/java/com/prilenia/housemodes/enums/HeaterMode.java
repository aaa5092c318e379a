package com.prilenia.housemodes.enums;

import com.homeautomation.signature.R;

/**
 * The modes a heater can take in a house mode preset. The names are those of HVACMode, so a
 * chosen entry maps back through HVACMode.getHVACModeForString.
 */
public enum HeaterMode {
    MODE_UNCHANGED(R.string.ui7_general_no_change),
    MODE_OFF(R.string.ui7_general_off),
    MODE_HEAT(R.string.ui7_general_heat),
    MODE_ECO(R.string.ui7_cmd_eco_heat);

    private final int titleRes;

    HeaterMode(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
