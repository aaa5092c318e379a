/*
 * Converts between comma-separated house mode id strings and sets of HouseMode.ModeType values.
 * parseModes turns a string into a set, or returns a caller-given default set when no explicit ids
 * are present. formatModes does the reverse by joining each mode's value with commas.
 * getSelectableModes supplies every enum constant except OTHER, and the static bridge uses that
 * list as the default set when bit 2 of its mask is set.
 */
package com.prilenia.scene.validation;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class HouseModeUtils {
    public static final HouseModeUtils INSTANCE = new HouseModeUtils();

    private HouseModeUtils() {
    }

    // Default-argument bridge: bit 2 of the mask means defaultModes was omitted and all selectable modes are used
    public static Set parseModesWithDefaults(HouseModeUtils utils, String houseModeId, Set defaultModes, int mask, Object marker) {
        return utils.parseModes(houseModeId, (mask & 2) != 0 ? CollectionsKt.toSet(utils.getSelectableModes()) : defaultModes);
    }

    /**
     * Builds a new list on each call, in enum declaration order, so callers may change it without
     * affecting later calls.
     */
    public final List<HouseMode.ModeType> getSelectableModes() {
        HouseMode.ModeType[] types = HouseMode.ModeType.values();
        ArrayList<HouseMode.ModeType> destination = new ArrayList<>();
        for (HouseMode.ModeType type : types) {
            if (type != HouseMode.ModeType.OTHER) {
                destination.add(type);
            }
        }
        return destination;
    }

    public final Set<HouseMode.ModeType> parseModes(String houseModeId, Set<? extends HouseMode.ModeType> defaultModes) {
        // Empty ids and "0" mean no explicit selection
        if (houseModeId != null && houseModeId.length() != 0 && !"0".equals(houseModeId)) {
            // Whitespace is removed before splitting, so " 1, 2 " gives the ids "1" and "2". An
            // empty segment, such as the one after a trailing comma, is still passed to fromValue.
            List<String> houseModeIdsList = StringsKt.split(houseModeId.replaceAll("\\s+", ""), new String[]{","}, false, 0);
            Collection<HouseMode.ModeType> houseModes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(houseModeIdsList, 10));
            for (String value : houseModeIdsList) {
                houseModes.add(HouseMode.ModeType.fromValue(value));
            }
            // Duplicate ids collapse into one entry because the result is turned into a set.
            defaultModes = CollectionsKt.toSet(houseModes);
        }
        return (Set<HouseMode.ModeType>) defaultModes;
    }

    public final String formatModes(Set<? extends HouseMode.ModeType> houseModes) {
        Collection<Object> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(houseModes, 10));
        for (HouseMode.ModeType mode : houseModes) {
            values.add(mode.toValue());
        }
        // The limit of -1 means no truncation, so the "..." marker is never appended. An empty set
        // yields an empty string.
        return CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
    }
}
