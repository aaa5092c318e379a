/*
 * Receives the serial number and MAC of a detected controller; SNMacActivity implements it to
 * return them.
 */
package com.prilenia.ui8.addcontroller.manual;

public interface DeviceDetectedListener {

    void onDeviceDetected(String sn, String mac);

}
