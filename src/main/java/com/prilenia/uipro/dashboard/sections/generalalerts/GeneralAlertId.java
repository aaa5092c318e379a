/*
 * Names each kind of general alert; a row's key is the constant's name.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts;

public enum GeneralAlertId {
    ADD_SERVICE_NOTIFICATION,
    CONFIGURE_SERVICE_NOTIFICATION,
    SET_LOCATION
}
