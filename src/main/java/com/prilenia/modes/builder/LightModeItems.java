/*
 * Builds the option list for light and cover style devices from a fixed table of mode entries. The
 * static block fills two read-only maps, one by mode name and one by control code, before any
 * method runs. buildItems always puts the no-change entry first, then hands the device to
 * ModeItemBuilder with one of two resolvers, picked by AppUtils.isSpecialDevice. Each resolver
 * turns a device control state into a mode entry.
 */
package com.prilenia.modes.builder;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.model.StringPair;
import com.prilenia.modes.model.ModeEntry;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LightModeItems {
    private static final Map<String, ModeEntry> modesByName;
    private static final Map<String, ModeEntry> modesByControlCode;

    static {
        final List<ModeEntry> modes = new ArrayList<>();
        // The no-change entry has a null control code, so it is stored under a null key in the
        // code map. Neither resolver ever looks up a null or empty code, so this entry is only
        // reached by name.
        modes.add(new ModeEntry(LightMode.MODE_UNCHANGED.name(), R.string.ui7_general_no_change, null));
        // Later entries with the same control code replace earlier ones in the lookup map.
        modes.add(new ModeEntry(LightMode.MODE_OFF.name(), R.string.ui7_general_off, "close"));
        modes.add(new ModeEntry(LightMode.MODE_ON.name(), R.string.ui7_general_on, "open"));
        modes.add(new ModeEntry(LightMode.MODE_OFF.name(), R.string.ui7_general_off, "power_off"));
        modes.add(new ModeEntry(LightMode.MODE_ON.name(), R.string.ui7_general_on, "power_on"));
        modes.add(new ModeEntry(LightMode.MODE_OFF.name(), R.string.ui7_general_ucase_close, "close"));
        modes.add(new ModeEntry(LightMode.MODE_ON.name(), R.string.ui7_general_ucase_open, "open"));
        modes.add(new ModeEntry(LightMode.MODE_OFF.name(), R.string.ui7_cmd_close, "wc_close"));
        modes.add(new ModeEntry(LightMode.MODE_ON.name(), R.string.ui7_cmd_open, "wc_open"));
        modes.add(new ModeEntry(LightMode.MODE_CONFORT.name(), R.string.ui7_qubino_mode_confort,
                "mode_confort"));
        modes.add(new ModeEntry(LightMode.MODE_CONFORT_1.name(), R.string.ui7_qubino_mode_confort_1,
                "mode_confort_1"));
        modes.add(new ModeEntry(LightMode.MODE_CONFORT_2.name(), R.string.ui7_qubino_mode_confort_2,
                "mode_confort_2"));
        modes.add(new ModeEntry(LightMode.MODE_ECO.name(), R.string.ui7_qubino_mode_eco,
                "mode_eco"));
        modes.add(new ModeEntry(LightMode.MODE_FROST.name(), R.string.ui7_qubino_mode_frost,
                "mode_frost"));
        modes.add(new ModeEntry(LightMode.MODE_STOP.name(), R.string.ui7_qubino_mode_stop,
                "mode_stop"));
        final Map<String, ModeEntry> byName = new HashMap<>();
        final Map<String, ModeEntry> byControlCode = new HashMap<>();
        for (int i = 0, n = modes.size(); i < n; i++) {
            final ModeEntry entry = modes.get(i);
            // Names repeat across entries, so the name map keeps the last one added: MODE_OFF maps
            // to the "wc_close" entry and MODE_ON to "wc_open". buildItems only reads
            // MODE_UNCHANGED by name, and that name is unique.
            byName.put(entry.name, entry);
            byControlCode.put(entry.controlCode, entry);
        }
        // The maps are built once during class initialisation and wrapped as unmodifiable, so
        // every caller shares the same read-only tables.
        modesByName = Collections.unmodifiableMap(byName);
        modesByControlCode = Collections.unmodifiableMap(byControlCode);
    }

    /**
     * The result holds one item for the no-change mode, followed by one item for each control
     * state the chosen resolver accepts, in the device's static-data order. A special device gets
     * the resolver filtered by its allowed commands. Any other device gets the resolver that can
     * fall back to the label text.
     */
    public static ArrayList<StringPair> buildItems(HttpDevice deviceLabel, Context context) {
        return ModeItemBuilder.buildItems(deviceLabel, context,
                modesByName.get(LightMode.MODE_UNCHANGED.name()),
                AppUtils.isSpecialDevice(deviceLabel)
                        ? new AllowedCodeResolver(deviceLabel) : new LabelCodeResolver());
    }

    /**
     * Resolves by control code. When the state's code is null or empty, it uses the state's label
     * text, lower-cased, as the code. For example, an empty code with label "Open" looks up "open"
     * and yields MODE_ON.
     */
    private static class LabelCodeResolver implements ModeItemBuilder.ControlStateResolver {
        @Override
        public ModeEntry resolve(DeviceControlState controlState) {
            String controlCode = controlState.controlCode;
            if (TextUtils.isEmpty(controlCode) && controlState.label != null) {
                controlCode = controlState.label.text.toLowerCase();
            }
            return lookup(controlCode);
        }

        /**
         * Returns null for a null or empty code, and for a code not in the table, so
         * ModeItemBuilder leaves that state out.
         */
        static ModeEntry lookup(String controlCode) {
            return TextUtils.isEmpty(controlCode) || !modesByControlCode.containsKey(controlCode)
                    ? null : modesByControlCode.get(controlCode);
        }
    }

    /**
     * Accepts a state only when its control code is non-null and, if the allowed set is non-empty,
     * is in that set. An empty allowed set lets through any non-null code. There is no label
     * fallback here. A code that passes but is not in the table still gives null from the map
     * lookup.
     */
    private static final class AllowedCodeResolver implements ModeItemBuilder.ControlStateResolver {
        private final Set<String> allowedCodes;

        private AllowedCodeResolver(HttpDevice deviceLabel) {
            // The allowed commands are read once per buildItems call and reused for every state of
            // the device.
            this.allowedCodes = AppUtils.getDeviceCommands(deviceLabel);
        }

        @Override
        public ModeEntry resolve(DeviceControlState controlState) {
            final String code = controlState.controlCode;
            if (code == null || (!allowedCodes.isEmpty() && !allowedCodes.contains(code))) {
                return null;
            }
            final ModeEntry mode = modesByControlCode.get(code);
            return mode;
        }
    }
}
