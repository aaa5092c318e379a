/*
 * Kinds of sensor the UI tells apart.
 */
package com.prilenia.ui.model;

public enum SensorKind {
    ON_OFF, SENSOR, DOOR, SIREN
}
