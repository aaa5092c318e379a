/*
 * Two device filter choices, named for showing all devices or failed ones.
 */
package com.prilenia.modes;

public enum DeviceFilter {
    FILTER_ALL_DEVICES,
    FILTER_FAIL_DEVICES
}
