/*
 * Wraps the first device in MQTT user data whose type is the panel type. It reads that device's
 * state through getState keys from Constants and sends panel commands over MQTT. The constructor
 * picks the panel device and builds a NortekDevices view over the same user data, which the zone
 * queries and counts walk through. Every command method builds a base request for the panel id
 * with the panel service, sets one action and its params, and returns the JobStatus Observable
 * from sendCommand on the panel's device data. Most getters call getData() without a null check,
 * so callers can check checkDeviceNotNull first.
 */
package com.lordemex.data.service.nortek.models;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.JobStatus;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;
import com.lordemex.data.service.mios.mqtt.utils.MqttUtils;
import com.lordemex.data.utils.Cripto;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class NortekPanel {

    /**
     * Used for the time zone lookup and as the null guard in the two device counts; devices is
     * built from the same object.
     */
    private MqttUserData userData;
    private NortekDevices devices;
    private NortekDevice nortekDevice;

    public NortekPanel(MqttUserData mqttUserData) {
        // Takes the first entry of devices whose type is the panel type. toBlocking().first()
        // throws NoSuchElementException when none matches, so construction fails instead of
        // leaving nortekDevice null.
        this.nortekDevice = new NortekDevice(Observable.from(mqttUserData.devices.values())
                .filter(deviceInfo -> Constants.NORTEK_PANEL.equals(deviceInfo.getType()))
                .toBlocking()
                .first());
        this.userData = mqttUserData;
        this.devices = new NortekDevices(mqttUserData);
    }

    /**
     * Every panel command starts here: the generic device request for this id, with its service
     * set to the panel type string.
     */
    private static MqttCommand.MqttRequestBuilder getNortekPanelBaseCommand(String id) {
        return MqttUtils.getMQTTDeviceBaseCommand(id).setService(Constants.NORTEK_PANEL);
    }

    /**
     * Arms or disarms by sending setArmed, with armingLevel taken from the PanelStates value
     * (DISARM 0, ARM_AWAY 1, ARM_STAY 2) and the pin passed through Cripto.MD5. A
     * NoSuchAlgorithmException from that call comes back as an error Observable, so subscribers
     * see it in onError and the caller does not have to catch it.
     */
    private Observable<JobStatus> sendArmCommand(PanelStates panelStates, String pin) {
        try {
            return nortekDevice.getData().sendCommand(
                    getNortekPanelBaseCommand(getId())
                            .setAction("setArmed")
                            .setParam("armingLevel", panelStates.getValue())
                            .setParam("userCode", Cripto.MD5(pin))
                            .create());
        } catch (NoSuchAlgorithmException e) {
            return Observable.error(e);
        }
    }

    /**
     * Sends the duress code as given inside a setSettings action, the same action
     * sendSettingsPanelCommand uses with an arbitrary map.
     */
    private Observable<JobStatus> sendDuressCodeCommand(String duressCode) {
        return nortekDevice.getData().sendCommand(
                getNortekPanelBaseCommand(getId())
                        .setAction("setSettings")
                        .setParam("duressCode", duressCode)
                        .create());
    }

    /**
     * Writes the code as given into user index 0 and enables that user through the manageUserCode
     * action.
     */
    private Observable<JobStatus> sendMasterPinCodeCommand(String masterPinCode) {
        return nortekDevice.getData().sendCommand(
                getNortekPanelBaseCommand(getId())
                        .setAction("manageUserCode")
                        .setParam("userIndex", 0)
                        .setParam("enableUser", true)
                        .setParam("userCode", masterPinCode)
                        .create());
    }

    /**
     * Passes the caller's map straight to setParams, so the caller is responsible for key names
     * and value types.
     */
    private Observable<JobStatus> sendSettingsPanelCommand(Map<String, Object> params) {
        return nortekDevice.getData().sendCommand(
                getNortekPanelBaseCommand(getId())
                        .setAction("setSettings")
                        .setParams(params)
                        .create());
    }

    /**
     * The toAllPanels argument is sent under the key toAllSensors.
     */
    private Observable<JobStatus> sendWalkingTestCommand(int walkingTestMode, Boolean toAllPanels) {
        return nortekDevice.getData().sendCommand(
                getNortekPanelBaseCommand(getId())
                        .setAction("walkTest")
                        .setParam("walkTestMode", walkingTestMode)
                        .setParam("toAllSensors", toAllPanels)
                        .create());
    }

    /**
     * The arguments are swapped here, because sendArmCommand takes the state first and the code
     * second.
     */
    public Observable<JobStatus> armPanel(String code, PanelStates panelStates) {
        return sendArmCommand(panelStates, code);
    }

    /**
     * True only when both the panel device and its data exist; the state getters below call
     * getData() without this check.
     */
    public boolean checkDeviceNotNull() {
        return nortekDevice != null && nortekDevice.getData() != null;
    }

    public Observable<JobStatus> disarmPanel(String code) {
        return sendArmCommand(PanelStates.DISARM, code);
    }

    /**
     * Returns null when the stored armingState matches no PanelAlarmState value, since fromInt
     * does not throw.
     */
    public PanelAlarmState getArmingState() {
        return PanelAlarmState.fromInt(nortekDevice.getData().getState(Constants.NORTEK_PANEL_ARMING_STATE).asInt());
    }

    public BatteryState getBatteryStatus() {
        // BatteryState.getState throws IllegalArgumentException for any value outside 0 to 5.
        return BatteryState.getState(nortekDevice.getData().getState(Constants.NORTEK_PANEL_BATTERY_STATE).asInt());
    }

    public long getBuildVersion() {
        // Reads the longValue field directly instead of going through asInt, so the result keeps
        // the full long range.
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_BUILD_VERSION).longValue;
    }

    public String getDuressCode() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_DURESS_CODE).stringValue;
    }

    public int getEntryDelay1() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ENTRY_DELAY1).asInt();
    }

    public int getEntryDelay2() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ENTRY_DELAY2).asInt();
    }

    public int getExitCountdown() {
        // The countdown and its updatedAt come from the same state entry, which is fetched twice.
        int countdown = nortekDevice.getData().getState(Constants.NORTEK_PANEL_ENTRY_EXIT_COUNT_DOWN).asInt();
        long remaining;
        try {
            // updatedAt is turned into text and parsed, so a value that is not a plain integer
            // throws NumberFormatException, and the catch below returns the raw countdown.
            long value = Long.parseLong(String.valueOf(nortekDevice.getData().getState(Constants.NORTEK_PANEL_ENTRY_EXIT_COUNT_DOWN).getUpdatedAt()));
            remaining = countdown;
            // Subtract the seconds elapsed since the countdown was last updated
            long adjusted = remaining - (System.currentTimeMillis() / 1000 - value);
            // The adjustment is applied only when the timestamp is positive, and a negative result
            // is clamped to 0. Example: countdown 30, updatedAt 1000, now 1012 gives 18. At now
            // 1040 the result would be -10, so 0 is returned.
            if (value > 0) {
                remaining = Math.max(0, adjusted);
            }
        } catch (Exception e) {
            remaining = countdown;
        }
        return (int) remaining;
    }

    public int getExitDelay() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_EXIT_DELAY).asInt();
    }

    public String getId() {
        return nortekDevice.getId();
    }

    public String getImei() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_IMEI).stringValue;
    }

    public int getKeyPadBackLight() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_KEY_PAD_BACKLIGHT).asInt();
    }

    public int getKeyPadBackLightTimeOut() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_KEY_PAD_BACKLIGHT_TIME_OUT).asInt();
    }

    public int getLCDBacklight() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_LCD_BACKLIGHT).asInt();
    }

    public int getLedLevel() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_LED_LEVEL).asInt();
    }

    public int getMasterChimeVolume() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_MASTER_CHIME_VOLUME).asInt();
    }

    public int getMasterVolume() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_MASTER_VOLUME).asInt();
    }

    public String getName() {
        return nortekDevice.getName();
    }

    /**
     * Collects zones that need attention. All in-trouble devices go in first, but only when the
     * panel's zonesInTrouble or tamperedZones flag is set; then each opened device not already in
     * the list is added. Example: trouble list [A, B] and opened list [B, C] give [A, B, C]. With
     * no panel data the result is an empty list, never null.
     */
    public List<NortekDevice> getOpenedAndTroubleDevices() {
        List<NortekDevice> nortekDevices = new ArrayList<>();
        MqttDevice mqttDevice = this.nortekDevice.getData();
        if (mqttDevice == null) {
            return nortekDevices;
        }
        if (mqttDevice.getState(Constants.NORTEK_PANEL_ZONES_IN_TROUBLE, false).asBoolean() || mqttDevice.getState(Constants.NORTEK_PANEL_TAMPERED_ZONES, false).asBoolean()) {
            nortekDevices.addAll(devices.getInTroubleDevices());
        }
        for (NortekDevice device : devices.getOpenedDevices()) {
            // Duplicates are found with contains, so the check relies on NortekDevice equality.
            if (!nortekDevices.contains(device)) {
                nortekDevices.add(device);
            }
        }
        return nortekDevices;
    }

    /**
     * Same as the method above without the trouble part; the contains check still drops repeats
     * within the opened list itself.
     */
    public List<NortekDevice> getOpenedDevices() {
        List<NortekDevice> nortekDevices = new ArrayList<>();
        MqttDevice mqttDevice = this.nortekDevice.getData();
        if (mqttDevice == null) {
            return nortekDevices;
        }
        for (NortekDevice device : devices.getOpenedDevices()) {
            if (!nortekDevices.contains(device)) {
                nortekDevices.add(device);
            }
        }
        return nortekDevices;
    }

    public String getPKOemDevice() {
        // Comes from the last controller of the last account via Injection, not from this panel's
        // MQTT data; concatenating with the empty string turns the field into a String.
        return "" + Injection.provideAccounts().getLastAccount().getLastController().getController().pKOemDevice;
    }

    /**
     * Returns a list holding this panel's own device when its trouble flag is set, otherwise an
     * empty list; unlike the zone queries, it has no null check on getData().
     */
    public List<NortekDevice> getPanelTroubles() {
        List<NortekDevice> nortekDevices = new ArrayList<>();
        MqttDevice mqttDevice = this.nortekDevice.getData();
        if (mqttDevice.getState(Constants.NORTEK_PANEL_TROUBLE, false).asBoolean()) {
            nortekDevices.add(this.nortekDevice);
        }
        return nortekDevices;
    }

    public String getSerialNumber() {
        // Passes "0" as the second getState argument, unlike the other string getters.
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ZONES_SERIAL_NUMBER, "0").stringValue;
    }

    public int getSignalStrenght() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_RSSI).asInt();
    }

    /**
     * Counts devices whose isTampered is true; null userData, a null device list or an empty one
     * all give 0.
     */
    public int getTamperedDevicesCount() {
        if (userData == null) return 0;
        if (devices.getDevices() == null) return 0;
        if (devices.getDevices().isEmpty()) return 0;
        int count = 0;
        for (NortekDevice device : devices.getDevices()) {
            if (device.isTampered()) {
                count++;
            }
        }
        return count;
    }

    public int getTimeZone() {
        // Read from userData.info under the key tz, not from device state; the result is 0 when
        // userData is null or the key is absent.
        return userData != null && userData.info.containsKey(Constants.NORTEK_PANEL_TIME_ZONE) ? userData.info.get(Constants.NORTEK_PANEL_TIME_ZONE).intValue() : 0;
    }

    /**
     * Same guards and loop as the tampered count, but using isInTrouble.
     */
    public int getTroubledDevicesCount() {
        if (userData == null) return 0;
        if (devices.getDevices() == null) return 0;
        if (devices.getDevices().isEmpty()) return 0;
        int count = 0;
        for (NortekDevice device : devices.getDevices()) {
            if (device.isInTrouble()) {
                count++;
            }
        }
        return count;
    }

    public String getUsers() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_USER).stringValue;
    }

    public boolean isAcFailure() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_AC_FAILURE).asBoolean();
    }

    public boolean isArmed() {
        // Reads the armingLevel state through asBoolean; the away and stay modes are read from
        // their own keys below.
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ARMING_LEVEL).asBoolean();
    }

    public boolean isArmedAwayMode() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ARMING_AWAY).asBoolean();
    }

    public boolean isArmedStayMode() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ARMING_STAY).asBoolean();
    }

    public boolean isChargerState() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_CHARGE_STATE).asBoolean();
    }

    public boolean isCoverTampered() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_COVER_TAMPER).asBoolean();
    }

    public boolean isInEntryDelay() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_IN_ENTRY_DELAY).asBoolean();
    }

    public boolean isInExitDelay() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_IN_EXIT_DELAY).asBoolean();
    }

    public boolean isInTrouble() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ZONES_IN_TROUBLE).asBoolean();
    }

    public boolean isInWalkingTest() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_IS_IN_WALKING_TEST).asBoolean();
    }

    public boolean isOpenZones() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_OPEN_ZONES).asBoolean();
    }

    public boolean isPanelInAlarm() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ZONES_IN_ALARM).asBoolean();
    }

    public boolean isPanelOpened() {
        // This method, isTampered and isZoneBypassed read keys under the nortekZone prefix, not
        // the panel one.
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_OPENED).asBoolean();
    }

    public boolean isReadyToArm() {
        // The == comparison is false when getArmingState returns null for an unknown state.
        return getArmingState() == PanelAlarmState.ALARM_STATE_READY;
    }

    public keyFobOrWebSiteArmMode isRemoteArmingMode() {
        // keyFobOrWebSiteArmMode.getState throws IllegalArgumentException for any value other than
        // 0, 1 or 2.
        return keyFobOrWebSiteArmMode.getState(nortekDevice.getData().getState(Constants.NORTEK_PANEL_REMOTE_ARMING_MODE).asInt());
    }

    public Observable<Boolean> isSensorTestFinished() {
        // Emits one Boolean: true only if every device reports isTestSuccess. It is also true when
        // the device list is empty, as RxJava's all emits for an empty source.
        return Observable.from(devices.getDevices()).all(NortekDevice::isTestSuccess);
    }

    public boolean isSupervisoryZones() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_SUPERVISORY_ZONES).asBoolean();
    }

    public boolean isTampered() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_TAMPERED).asBoolean();
    }

    public boolean isTamperedZones() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_TAMPERED_ZONES).asBoolean();
    }

    public boolean isZoneBypassed() {
        return nortekDevice.getData().getState(Constants.NORTEK_PANEL_ZONE_BYPASSED).asBoolean();
    }

    public Observable<JobStatus> setDuressPinCode(String duressCode) {
        return sendDuressCodeCommand(duressCode);
    }

    public Observable<JobStatus> setMasterPinCode(String masterCode) {
        return sendMasterPinCodeCommand(masterCode);
    }

    public Observable<JobStatus> setPanelInWalkingTest(int walkingTestMode, Boolean toAllPanels) {
        return sendWalkingTestCommand(walkingTestMode, toAllPanels);
    }

    public Observable<JobStatus> setPanelSettings(Map<String, Object> params) {
        return sendSettingsPanelCommand(params);
    }

    /**
     * Maps the remoteArmingMode state number to a mode; getState scans values() in declaration
     * order.
     */
    public enum keyFobOrWebSiteArmMode {
        AUTO_BYPASS_WITH_ZONE_PARTICIPATION_ON_RESTORE(0),
        AUTO_BYPASS(1),
        ARM_ONLY_WHEN_READY(2);

        private final int value;

        keyFobOrWebSiteArmMode(int value) {
            this.value = value;
        }

        public static keyFobOrWebSiteArmMode getState(int value) {
            for (keyFobOrWebSiteArmMode state : values()) {
                if (value == state.getValue()) {
                    return state;
                }
            }
            // Unknown numbers throw, unlike PanelAlarmState.fromInt, which returns null.
            throw new IllegalArgumentException("Error!");
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Battery state codes 0 to 5 as read from batteryState; BATTERY_STATE_COUNT is a constant like
     * the others, so getState(5) returns it.
     */
    public enum BatteryState {
        BATTERY_INIT(0),
        BATTERY_OK(1),
        LOW_BATTERY(2),
        NO_BATTERY(3),
        BAD_FAILED_CHARGING_SAFETY_TIMERS(4),
        BATTERY_STATE_COUNT(5);

        private final int value;

        BatteryState(int value) {
            this.value = value;
        }

        public static BatteryState getState(int value) {
            for (BatteryState state : values()) {
                if (value == state.getValue()) {
                    return state;
                }
            }
            throw new IllegalArgumentException("Error!");
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Private, so callers only see it through getArmingState within this class and isReadyToArm;
     * fromInt returns null for any number not listed.
     */
    private enum PanelAlarmState {
        ALARM_STATE_POWERUP(0x00),
        ALARM_STATE_INIT(0x01),
        ALARM_STATE_NOT_READY(0x02),
        ALARM_STATE_READY(0x03),
        ALARM_STATE_ARMING(0x04),
        ALARM_STATE_ARMED(0x05),
        ALARM_STATE_TRIPPED(0x06),
        ALARM_STATE_SOUNDING(0x07),
        ALARM_STATE_INACTIVE(0x08),
        ALARM_STATE_DISABLED(0x09);

        private final int value;

        PanelAlarmState(int value) {
            this.value = value;
        }

        public static PanelAlarmState fromInt(int value) {
            for (PanelAlarmState state : values()) {
                if (state.getValue() == value) {
                    return state;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Arming levels sent as armingLevel in setArmed; DISARM is declared last but has value 0.
     */
    public enum PanelStates {
        ARM_AWAY(1),
        ARM_STAY(2),
        DISARM(0);

        private final int value;

        PanelStates(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Most state keys are the panel type, a dot and the state name, and NORTEK_PANEL itself also
     * serves as the device type filter and the command service. Several keys use the nortekZone or
     * nortekPanelUsers prefix instead, and tz is looked up in userData.info.
     */
    public static class Constants {
        public static final String ENTRY_DELAY1 = "entryDelay1";
        public static final String ENTRY_DELAY2 = "entryDelay2";
        public static final String EXIT_DELAY = "exitDelay";
        public static final String KEY_PAD_BACKLIGHT = "keypadBacklight";
        public static final String KEY_PAD_BACKLIGHT_TIME_OUT = "keypadBacklightTime";
        public static final String LCD_BACKLIGHT = "lcdBacklight";
        public static final String LED_LEVEL = "ledLevel";
        public static final String MASTER_CHIME_VOLUME = "masterChimeVolume";
        public static final String MASTER_VOLUME = "masterVolume";
        public static final String NORTEK_PANEL = "nortekPanel";
        public static final String NORTEK_PANEL_AC_FAILURE = NORTEK_PANEL + ".acFailure";
        public static final String NORTEK_PANEL_ALARM_PANEL_COVER_TAMPER = NORTEK_PANEL + ".alarmPanelCoverTamper";
        static final String NORTEK_PANEL_ARMING_AWAY = NORTEK_PANEL + ".away";
        static final String NORTEK_PANEL_ARMING_LEVEL = NORTEK_PANEL + ".armingLevel";
        private static final String NORTEK_PANEL_ARMING_STATE = NORTEK_PANEL + ".armingState";
        static final String NORTEK_PANEL_ARMING_STAY = NORTEK_PANEL + ".stay";
        public static final String NORTEK_PANEL_BATTERY_STATE = NORTEK_PANEL + ".batteryState";
        private static final String NORTEK_PANEL_BUILD_VERSION = NORTEK_PANEL + ".buildInfoVersion";
        public static final String NORTEK_PANEL_CELL_RADIO_MODEM_NETWORK_FAILURE = NORTEK_PANEL + ".cellRadioModemNetworkFailure";
        private static final String NORTEK_PANEL_CHARGE_STATE = NORTEK_PANEL + ".chargerState";
        public static final String NORTEK_PANEL_COVER_TAMPER = NORTEK_PANEL + ".panelCoverTamper";
        private static final String NORTEK_PANEL_DURESS_CODE = NORTEK_PANEL + ".duressCode";
        public static final String NORTEK_PANEL_EB_RADIO_MODEM_NETWORK_FAILURE = NORTEK_PANEL + ".ebRadioModemNetworkFailure";
        static final String NORTEK_PANEL_ENTRY_DELAY1 = NORTEK_PANEL + ".entryDelay1";
        static final String NORTEK_PANEL_ENTRY_DELAY2 = NORTEK_PANEL + ".entryDelay2";
        static final String NORTEK_PANEL_ENTRY_EXIT_COUNT_DOWN = NORTEK_PANEL + ".entryExitDelayCountdown";
        static final String NORTEK_PANEL_EXIT_DELAY = NORTEK_PANEL + ".exitDelay";
        private static final String NORTEK_PANEL_IMEI = NORTEK_PANEL + ".imei";
        static final String NORTEK_PANEL_IN_ENTRY_DELAY = NORTEK_PANEL + ".inEntryDelay";
        static final String NORTEK_PANEL_IN_EXIT_DELAY = NORTEK_PANEL + ".inExitDelay";
        private static final String NORTEK_PANEL_IS_IN_WALKING_TEST = NORTEK_PANEL + ".inWalkTest";
        static final String NORTEK_PANEL_KEY_PAD_BACKLIGHT = NORTEK_PANEL + ".keypadBacklight";
        static final String NORTEK_PANEL_KEY_PAD_BACKLIGHT_TIME_OUT = NORTEK_PANEL + ".keypadBacklightTime";
        static final String NORTEK_PANEL_LCD_BACKLIGHT = NORTEK_PANEL + ".lcdBacklight";
        static final String NORTEK_PANEL_LED_LEVEL = NORTEK_PANEL + ".ledLevel";
        public static final String NORTEK_PANEL_LOW_BATTERY = NORTEK_PANEL + ".lowBattery";
        static final String NORTEK_PANEL_MASTER_CHIME_VOLUME = NORTEK_PANEL + ".masterChimeVolume";
        static final String NORTEK_PANEL_MASTER_VOLUME = NORTEK_PANEL + ".masterVolume";
        private static final String NORTEK_PANEL_OPENED = "nortekZone.opened";
        static final String NORTEK_PANEL_OPEN_ZONES = NORTEK_PANEL + ".openZones";
        public static final String NORTEK_PANEL_PINPAD_TROUBLE = NORTEK_PANEL + ".pinpadTrouble";
        static final String NORTEK_PANEL_REMOTE_ARMING_MODE = NORTEK_PANEL + ".remoteArmingMode";
        private static final String NORTEK_PANEL_RSSI = NORTEK_PANEL + ".rssi";
        public static final String NORTEK_PANEL_SERVER_COMMFAIL = NORTEK_PANEL + ".serverCommFail";
        public static final String NORTEK_PANEL_SIREN_TAMPER = NORTEK_PANEL + ".sirenTamper";
        public static final String NORTEK_PANEL_SIREN_TROUBLE = NORTEK_PANEL + ".sirenTrouble";
        static final String NORTEK_PANEL_SUPERVISORY_ZONES = NORTEK_PANEL + ".supervisoryZones";
        public static final String NORTEK_PANEL_TAMPERED = "nortekZone.tampered";
        static final String NORTEK_PANEL_TAMPERED_ZONES = NORTEK_PANEL + ".tamperedZones";
        private static final String NORTEK_PANEL_TIME_ZONE = "tz";
        static final String NORTEK_PANEL_TROUBLE = NORTEK_PANEL + ".trouble";
        private static final String NORTEK_PANEL_USER = "nortekPanelUsers.users";
        static final String NORTEK_PANEL_ZONES_IN_ALARM = NORTEK_PANEL + ".zonesInAlarm";
        static final String NORTEK_PANEL_ZONES_IN_TROUBLE = NORTEK_PANEL + ".zonesInTrouble";
        static final String NORTEK_PANEL_ZONES_SERIAL_NUMBER = NORTEK_PANEL + ".serialNumber";
        private static final String NORTEK_PANEL_ZONE_BYPASSED = "nortekZone.bypassed";
    }

}
