/*
 * Sources a scene trigger can come from, with NONE meaning there is no trigger.
 */
package com.prilenia.scene.enums;

public enum TriggerSource {
    DEVICE,
    SCHEDULE,
    LOCATION,
    MANUAL,
    NONE
}
