/*
 * Thermostat operating modes; SetPointDialog also uses HEAT and COOL as units that tag set points.
 */
package com.prilenia.modes;

public enum ThermostatMode {
    OFF,
    HEAT,
    COOL,
    AUTO,
    ECO,
    DRY,
    FAN
}
