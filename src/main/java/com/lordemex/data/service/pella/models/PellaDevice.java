/*
 * Wraps one MqttDevice and answers id, name, status, timestamp and enabled queries by delegating
 * straight to it. Each getType call converts the device's raw type string into a PellaDeviceType.
 * The wrapped device is the only state kept, so every result reflects the device's current values.
 * The nested Constants class gathers string keys: device type strings and bridge property keys
 * built by prefixing "PellaBridge1.".
 */
package com.lordemex.data.service.pella.models;

import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;

@Deprecated
public class PellaDevice {

    /**
     * Set once in the constructor with no null check, so every accessor below throws
     * NullPointerException when the wrapper was built with null.
     */
    private final MqttDevice data;

    public PellaDevice(MqttDevice data) {
        this.data = data;
    }

    public MqttDevice getDevice() {
        return data;
    }

    public String getId() {
        return data.getId();
    }

    public String getName() {
        return data.getName();
    }

    public int getStatus() {
        return data.getStatus();
    }

    public long getTimestamp() {
        return data.getTimestamp();
    }

    public PellaDeviceType getType() {
        // The lookup goes through PellaDeviceType.fromValue, so "WindowCovering1" yields
        // WINDOW_COVERING, while null, empty or unmapped strings yield UNKNOWN.
        return PellaDeviceType.fromValue(data.getType());
    }

    public boolean isEnable() {
        return data.isEnable();
    }

    public Boolean isTampered() {
        return data.getState("", Boolean.FALSE).asBoolean();
    }

    public static class Constants {
        /**
         * Of these type strings, SecuritySensor1, PellaDevice1 and HaDevice1 have no entry in
         * PellaDeviceType's map, so a device reporting any of them is typed UNKNOWN.
         */
        public static final String DOOR_SENSOR = "DoorSensor1";
        public static final String GROUP_DOOR_SENSOR = "GroupDoorSensor1";
        public static final String LOCK_SENSOR = "LockSensor1";
        public static final String GARAGE_SENSOR = "GarageSensor1";
        public static final String WINDOW_COVERING = "WindowCovering1";
        public static final String SECURITY_SENSOR = "SecuritySensor1";
        public static final String PELLA_DEVICE = "PellaDevice1";
        public static final String H_A_DEVICE = "HaDevice1";

        public static final String PELLA_BRIDGE = "PellaBridge1";
        /**
         * Package-private keys, each the bridge prefix plus a property name, for example
         * "PellaBridge1.SerialNumber".
         */
        static final String SERIAL_NUMBER = PELLA_BRIDGE + ".SerialNumber";
        static final String UPTIME = PELLA_BRIDGE + ".Uptime";
        static final String LOT_NUMBER = PELLA_BRIDGE + ".LotNumber";
        static final String AUDIO_VOLUME = PELLA_BRIDGE + ".AudioVolume";
        static final String CHIME_ON_OPEN = PELLA_BRIDGE + ".ChimeOnOpen";
        static final String CHIME_ON_UNLOCK = PELLA_BRIDGE + ".ChimeOnUnlock";
        static final String DB_VERSION = PELLA_BRIDGE + ".DBVersion";
        static final String HARDWARE_REVISION = PELLA_BRIDGE + ".HardwareRevision";
        static final String FIRMWARE_VERSION = PELLA_BRIDGE + ".FirmwareVersion";
        static final String BACK_UP_FIRMWARE_VERSION = PELLA_BRIDGE + ".BackupFirwareVersion";
        static final String FIRWARE_UPDATE_IN_PROGRESS = PELLA_BRIDGE + ".FirwareUpdateInProgress";
        static final String IN_SYNC_MODE = PELLA_BRIDGE + ".InSyncMode";
        static final String PELLA_DEVICE_SUBTYPE = PELLA_DEVICE + ".pellaDeviceSubtype";
    }
}
