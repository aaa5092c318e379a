/*
 * Mode categories the UI tells apart.
 */
package com.prilenia.ui.model;

public enum ModeType {
    DEVICE, SCENE, EDIT_MODES, GEOFENCE, PRESET_MODES
}
