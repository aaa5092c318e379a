/*
 * Keeps the chosen controller's serial number, MAC address, platform, Wi-Fi SSID and Wi-Fi
 * password in the Persister, one key each. Serial, MAC and platform are always written together,
 * SSID and password each on their own, and clearing sets all five keys to null. Reads return the
 * stored strings as they are, and the controller type is derived from the stored serial.
 */
package com.prilenia.ui8.analytics;

import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;

public class SelectedControllerStore {

    public static void saveSelectedController(String serialNumber, String macAddress, String platform) {
        final Persister persister = getPersister();
        persister.set(Persister.Keys.SelectedControllerSN, serialNumber);
        persister.set(Persister.Keys.SelectedControllerMac, macAddress);
        persister.set(Persister.Keys.SelectedControllerPlatform, platform);
    }

    public static void saveSelectedSsid(String ssid) {
        final Persister persister = getPersister();
        persister.set(Persister.Keys.SelectedControllerSSID, ssid);
    }

    public static void saveSelectedWifiPassword(String password) {
        final Persister persister = getPersister();
        persister.set(Persister.Keys.SelectedControllerWIFIPassword, password);
    }

    public static void clearSelectedController() {
        final Persister persister = getPersister();
        persister.set(Persister.Keys.SelectedControllerSN, null);
        persister.set(Persister.Keys.SelectedControllerMac, null);
        persister.set(Persister.Keys.SelectedControllerPlatform, null);
        persister.set(Persister.Keys.SelectedControllerWIFIPassword, null);
        persister.set(Persister.Keys.SelectedControllerSSID, null);
    }

    public static String getSelectedPlatform() {
        return getPersister().get(Persister.Keys.SelectedControllerPlatform);
    }

    public static String getSelectedMac() {
        return getPersister().get(Persister.Keys.SelectedControllerMac);
    }

    public static String getSelectedSn() {
        return getPersister().get(Persister.Keys.SelectedControllerSN);
    }

    public static ControllerModels.ControllerType getSelectedControllerInfo() {
        // Only the serial is used here, with null as the second argument, so the stored platform
        // has no part in the result.
        return ControllerModels.typeFromSerial(getSelectedSn(), null);
    }

    /**
     * Fetched on every call rather than cached, so each read or write uses whatever Persister
     * Injection supplies at that moment.
     */
    private static Persister getPersister() {
        return Injection.providePersister();
    }
}
