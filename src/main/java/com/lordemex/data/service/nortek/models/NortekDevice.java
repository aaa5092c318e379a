/*
 * Wraps an MqttDevice and reads zone states by the keys in Constants, converting them to ints,
 * longs, booleans or strings. Every reader looks at the wrapped device at call time, so swapping
 * it through update changes later results. Setters build a devices-module exec command on the
 * nortekZone service, add an action and one parameter, and send it through the wrapped device,
 * returning the resulting Observable<JobStatus>.
 */
package com.lordemex.data.service.nortek.models;

import android.text.TextUtils;

import com.lordemex.data.alarms.AlarmType;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.JobStatus;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDeviceState;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;
import com.lordemex.data.service.mios.mqtt.utils.MqttUtils;

import rx.Observable;

public class NortekDevice {

    /**
     * Not final because update replaces it.
     */
    private MqttDevice data;

    public NortekDevice(MqttDevice device) {
        this.data = device;
    }

    /**
     * NORTEK_ZONE doubles as the service name for commands and as the prefix of every state key in
     * Constants.
     */
    private static MqttCommand.MqttRequestBuilder getNortekDeviceBaseCommand(String deviceId) {
        return MqttUtils
                .getMQTTDeviceBaseCommand(deviceId)
                .setService(Constants.NORTEK_ZONE);
    }

    public int getChimeType() {
        MqttDeviceState chime = data.getState(Constants.NORTEK_SENSOR_CHIME);
        return chime.asInt();
    }

    public MqttDevice getData() {
        return this.data;
    }

    public int getEquipmentCode() {
        MqttDeviceState chime = data.getState(Constants.NORTEK_ZONE_EQUIPMENT_CODE, false);
        return chime.asInt();
    }

    public String getId() {
        return data.getId();
    }

    public int getLastKnownRSSI() {
        MqttDeviceState rssi = data.getState(Constants.NORTEK_ZONE_LAST_KNOWN_RSSI, -1);
        return rssi.asInt();
    }

    public String getName() {
        // TextUtils.isEmpty is true for null or "", so the device's own name is used whenever no
        // name comes from the voice descriptor.
        final String voiceName = VoiceDescriptors.generateNameFromDescriptors(getVoiceDescriptor());
        return TextUtils.isEmpty(voiceName) ? data.getName() : voiceName;
    }

    public long getOpenedTimestamp() {
        MqttDeviceState openedState = data.getState(Constants.NORTEK_ZONE_OPENED, -1);
        // Returns the update time of the opened state, not its value.
        return openedState.getUpdatedAt();
    }

    public int getPhysicalType() {
        // Checks the states map first and returns 0 when the key is absent.
        if (data.getStates().containsKey(Constants.NORTEK_ZONE_PHYSICAL_TYPE)) {
            MqttDeviceState physicalType = data.getState(Constants.NORTEK_ZONE_PHYSICAL_TYPE, false);
            return physicalType.asInt();
        }

        return 0;
    }

    public long getRFID() {
        MqttDeviceState rfId = data.getState(NortekDevice.Constants.NORTEK_ZONE_RF_ID, "0");
        // The state value is converted to a long through asLong.
        return rfId.asLong();
    }

    public int getStatus() {
        return data.getStatus();
    }

    public long getTimestamp() {
        return data.getTimestamp();
    }

    public String getType() {
        return data.getType();
    }

    public String getVoiceDescriptor() {
        MqttDeviceState state = data.getState(Constants.NORTEK_ZONE_VOICE_DESCRIPTOR, false);
        // A null state gives ""; otherwise every ",0" substring is removed from the value's text,
        // so "4,17,0,0" becomes "4,17".
        return state != null ? state.getValue().toString().replace(",0", "") : "";
    }

    public String getWalkTestName() {
        return data.getName();
    }

    public Boolean getWalkTestPerformed() {
        MqttDeviceState state = data.getState(Constants.NORTEK_ZONE_WALKTEST_PERFORMED, false);
        return state.asBoolean();
    }

    public boolean hasLossOfSupervision() {
        MqttDeviceState lossOfSupervision = data.getState(Constants.NORTEK_ZONE_LOSS_OF_SUPERVISION, false);
        return lossOfSupervision.asBoolean();
    }

    public boolean hasLowBattery() {
        MqttDeviceState lowBattery = data.getState(Constants.NORTEK_ZONE_LOW_BATTERY, false);
        return lowBattery.asBoolean();
    }

    public boolean isBypassed() {
        MqttDeviceState bypassedState = data.getState(Constants.NORTEK_ZONE_BYPASSED, false);
        return bypassedState.asBoolean();
    }

    public boolean isEnable() {
        return data.isEnable();
    }

    public boolean isInTrouble() {
        MqttDeviceState inTroubleState = data.getState(Constants.NORTEK_ZONE_IN_TROUBLE, false);
        return inTroubleState.asBoolean();
    }

    public boolean isOpened() {
        MqttDeviceState openedState = data.getState(Constants.NORTEK_ZONE_OPENED, false);
        return openedState.asBoolean();
    }

    /**
     * Setup means the device has a non-empty alt id; the result is boxed.
     */
    public Boolean isSetup() {
        return !TextUtils.isEmpty(data.getAltId());
    }

    public boolean isTampered() {
        MqttDeviceState tamperedState = data.getState(Constants.NORTEK_ZONE_TAMPERED, false);
        return tamperedState.asBoolean();
    }

    public boolean isTestSuccess() {
        // Auto-unboxes the Boolean from getWalkTestPerformed.
        return getWalkTestPerformed();
    }

    public Observable<JobStatus> setAlarmType(AlarmType alarmType, String deviceId) {
        // Targets the deviceId argument rather than this wrapper's id, and sends the alarm type's
        // code as the alarmType parameter.
        return data.sendCommand(getNortekDeviceBaseCommand(deviceId).setAction("setAlarmType").setParam("alarmType", alarmType.getCode()).create());
    }

    public Observable<JobStatus> setChimeType(int chime) {
        // Sends to this wrapper's own id with the chime value as zoneChime.
        return data.sendCommand(getNortekDeviceBaseCommand(getId()).setAction("setZoneChime").setParam("zoneChime", chime).create());
    }

    public Observable<JobStatus> setRSSI(String deviceId, int rssi) {
        return data.sendCommand(getNortekDeviceBaseCommand(getId()).setAction("setLastKnownRSSI").setParam("lastKnownRSSI", rssi).create());
    }

    public Observable<JobStatus> setZoneName(String zoneName) {
        // The name is stored as the zoneVoiceDescriptor state, the same state getName later turns
        // back into a name through VoiceDescriptors.
        return data.sendCommand(getNortekDeviceBaseCommand(getId()).setAction("setVoiceDescriptor").setParam("zoneVoiceDescriptor", zoneName).create());
    }

    public void update(NortekDevice device) {
        // Takes the other wrapper's MqttDevice instance itself, so both wrappers then read the
        // same device.
        this.data = device.getData();
    }

    /**
     * State keys have the form "nortekZone.<field>", matched against the keys of the wrapped
     * device's states.
     */
    static public class Constants {
        public static final String NORTEK_ZONE = "nortekZone";
        public static final String NORTEK_ZONE_OPENED = NORTEK_ZONE + ".opened";
        public static final String NORTEK_ZONE_IN_TROUBLE = NORTEK_ZONE + ".inTrouble";
        public static final String NORTEK_ZONE_BYPASSED = NORTEK_ZONE + ".bypassed";
        public static final String NORTEK_ZONE_RF_ID = NORTEK_ZONE + ".rfId";
        public static final String NORTEK_SENSOR_CHIME =  NORTEK_ZONE + ".chime";
        public static final String NORTEK_ZONE_EQUIPMENT_CODE = NORTEK_ZONE + ".zoneEquipmentCode";
        public static final String NORTEK_ZONE_LAST_KNOWN_RSSI = NORTEK_ZONE + ".lastKnownRSSI";
        public static final String NORTEK_ZONE_LOSS_OF_SUPERVISION = NORTEK_ZONE + ".lossOfSupervision";
        public static final String NORTEK_ZONE_LOW_BATTERY = NORTEK_ZONE + ".lowBattery";
        public static final String NORTEK_ZONE_VOICE_DESCRIPTOR = NORTEK_ZONE + ".zoneVoiceDescriptor";
        public static final String NORTEK_ZONE_TAMPERED = NORTEK_ZONE + ".tampered";
        public static final String NORTEK_ZONE_WALKTEST_PERFORMED = NORTEK_ZONE + ".walkTestPerformed";
        public static final String NORTEK_ZONE_PHYSICAL_TYPE = NORTEK_ZONE + ".physicalType";
    }

}
