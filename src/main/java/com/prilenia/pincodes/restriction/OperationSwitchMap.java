/*
 * Builds a lookup table indexed by Operation ordinal that gives ADDED the value 1, UPDATED 2 and
 * REMOVED 3.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingDictionaryValueUpdated;

// Maps each Operation ordinal to its branch index in a switch.
public final class OperationSwitchMap {
    /**
     * Sized from values(), so every constant has a slot; any constant not assigned below keeps the
     * default 0.
     */
    public static final int[] OPERATION_BRANCHES = new int[DeviceSettingDictionaryValueUpdated.Operation.values().length];

    static {
        OPERATION_BRANCHES[DeviceSettingDictionaryValueUpdated.Operation.ADDED.ordinal()] = 1;
        OPERATION_BRANCHES[DeviceSettingDictionaryValueUpdated.Operation.UPDATED.ordinal()] = 2;
        OPERATION_BRANCHES[DeviceSettingDictionaryValueUpdated.Operation.REMOVED.ordinal()] = 3;
    }
}
