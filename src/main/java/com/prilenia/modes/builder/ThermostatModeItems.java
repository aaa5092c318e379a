/*
 * Builds the option list for thermostat mode pickers. A fixed table of HVAC mode entries is keyed
 * by name and by control code; the control codes are ThermostatMode keys. buildItems puts the
 * no-change entry first. It then lets ModeItemBuilder match each device control state's code in
 * the code map, with no label fallback and no allowed-command filter.
 */
package com.prilenia.modes.builder;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.model.StringPair;
import com.prilenia.modes.model.ModeEntry;
import com.prilenia.modes.model.ThermostatMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ThermostatModeItems {
    private static final Map<String, ModeEntry> modesByName;
    private static final Map<String, ModeEntry> modesByKey;

    static {
        final List<ModeEntry> entries = new ArrayList<>();
        // The null control code is stored as a null key, but the map resolver skips empty codes,
        // so this entry is reached only by name.
        entries.add(new ModeEntry(HVACMode.MODE_UNCHANGED.name(), R.string.ui7_general_no_change, null));
        entries.add(new ModeEntry(HVACMode.MODE_OFF.name(), R.string.ui7_general_off,
                ThermostatMode.MODE_OFF.getKey()));
        entries.add(new ModeEntry(HVACMode.MODE_HEAT.name(), R.string.ui7_general_heat,
                ThermostatMode.MODE_HEAT.getKey()));
        entries.add(new ModeEntry(HVACMode.MODE_COOL.name(), R.string.ui7_general_cool,
                ThermostatMode.MODE_COOL.getKey()));
        entries.add(new ModeEntry(HVACMode.MODE_AUTO.name(), R.string.ui7_general_auto,
                ThermostatMode.MODE_AUTO.getKey()));
        entries.add(new ModeEntry(HVACMode.MODE_ECO.name(), R.string.ui7_cmd_eco_heat,
                ThermostatMode.MODE_ECO.getKey()));
        // Both ECO entries stay in the code map, so "thermostat_mode_eco_heat" and the ECO key
        // both resolve to MODE_ECO. In the name map, this entry replaces the one above.
        entries.add(new ModeEntry(HVACMode.MODE_ECO.name(), R.string.ui7_cmd_eco_heat,
                "thermostat_mode_eco_heat"));
        final Map<String, ModeEntry> byName = new HashMap<>();
        final Map<String, ModeEntry> byKey = new HashMap<>();
        for (int i = 0, n = entries.size(); i < n; i++) {
            final ModeEntry entry = entries.get(i);
            byName.put(entry.name, entry);
            byKey.put(entry.controlCode, entry);
        }
        modesByName = Collections.unmodifiableMap(byName);
        modesByKey = Collections.unmodifiableMap(byKey);
    }

    public static ArrayList<StringPair> buildItems(HttpDevice currentDevice, Context context) {
        return ModeItemBuilder.buildItemsFromMap(currentDevice, context,
                modesByName.get(HVACMode.MODE_UNCHANGED.name()), modesByKey);
    }
}
