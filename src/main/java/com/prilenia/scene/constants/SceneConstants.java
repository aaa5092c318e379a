/*
 * Shared scene constants, all fixed when the class is loaded.
 */
package com.prilenia.scene.constants;

import com.prilenia.scene.enums.TriggerItemType;

public class SceneConstants {
    /**
     * Counts TriggerItemType's constants, so adding a constant changes this value.
     */
    public static final int TRIGGER_EVENT_COUNT = TriggerItemType.values().length;
    public static final CharSequence ARGUMENT_VALUE_SEPARATOR;

    static {
        ARGUMENT_VALUE_SEPARATOR = "_ARGUMENT_VALUE_";
    }
}
