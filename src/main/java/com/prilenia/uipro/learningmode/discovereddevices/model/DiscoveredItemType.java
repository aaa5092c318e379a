/*
 * The kinds of row that the discovered-devices item list is built from.
 */
package com.prilenia.uipro.learningmode.discovereddevices.model;

public enum DiscoveredItemType {
    DESCRIPTION,
    DEVICE_SECTION,
    UNKNOWN_DEVICE_SECTION,
    BUTTON,
    LINE
}
