/*
 * Lists the device subtypes with their string keys and resolves a key to its constant through a
 * map that the static block fills once from values(). Lookup is case-sensitive, and any key not in
 * the map, including null, resolves to UNKNOWN. For example, "blind" gives BLIND, while "Blind"
 * and "" give UNKNOWN.
 */
package com.lordemex.domain.Pella.controllers.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of all device subtypes
 */
public enum PellaDeviceSubtype
{
    GENERIC("generic"),
    UNIVERSAL("universal"),
    BUILTIN("builtin"),

    BLIND("blind"),
    SHADE_TOP_DOWN("shade_top_down"),
    SHADE_BOTTOM_UP("shade_bottom_up"),
    CASEMENT_WINDOW("casement_window"),
    HUNG_WINDOW("hung_window"),
    HINGED_PATIO_DOOR("hinged_patio_door"),
    SLIDING_PATIO_DOOR("sliding_patio_door"),
    DEADBOLT_ENTRY_DOOR("deadbolt_entry_door"),
    MULTIPOINT_ENTRY_DOOR("multipoint_entry_door"),

    UNKNOWN("unknown");

    private static final Map<String, PellaDeviceSubtype> subtypes;

    /**
     * Enum constants are created before this block runs, so values() already holds every constant
     * when the map is built.
     */
    static
    {
        subtypes = new HashMap<>();
        for (PellaDeviceSubtype subtype : PellaDeviceSubtype.values())
        {
            subtypes.put(subtype.getKey(), subtype);
        }
    }

    private final String key;

    PellaDeviceSubtype(String key)
    {
        this.key = key;
    }

    /**
     * containsKey(null) on a HashMap is false here because no null key is stored, so null input
     * also returns UNKNOWN.
     */
    public static PellaDeviceSubtype fromValue(String key)
    {
        if (subtypes.containsKey(key))
        {
            return subtypes.get(key);
        }
        else
        {
            return UNKNOWN;
        }
    }

    public String getKey()
    {
        return key;
    }
}
