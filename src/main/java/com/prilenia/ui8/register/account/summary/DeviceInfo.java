/*
 * Immutable name, serial number and MAC of the selected controller. The presenter builds one only
 * when all three are non-null.
 */
package com.prilenia.ui8.register.account.summary;

public class DeviceInfo {
    public final String deviceName;
    public final String serialNumber;
    public final String macAddress;

    public DeviceInfo(String deviceName, String serialNumber, String macAddress) {
        this.deviceName = deviceName;
        this.serialNumber = serialNumber;
        this.macAddress = macAddress;
    }
}
