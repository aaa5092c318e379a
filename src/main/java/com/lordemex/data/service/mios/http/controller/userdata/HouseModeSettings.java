/*
 * Holds one snapshot of a controller's house mode settings as eight maps. The general map is keyed
 * by house mode type. Each device map is keyed by device id and holds that device's settings
 * across the house modes. Instances compare by value across all eight maps, so two snapshots can
 * be compared to see whether anything changed.
 */
package com.lordemex.data.service.mios.http.controller.userdata;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;

import java.util.Map;
import java.util.Objects;

/**
 * The house mode settings of a controller: the general setting of each house mode (who gets
 * notified) and, per kind of device, what each device (by id) does in each house mode.
 */
public class HouseModeSettings {

    /**
     * Keyed by house mode type; each value is that mode's general setting, such as who gets
     * notified.
     */
    public final Map<HouseMode.ModeType, GeneralHouseModeSetting> houseModeSetting;
    /**
     * Alarm partitions by device id, each with its per-mode alarm setting.
     */
    public final Map<String, DeviceHouseModeSetting<AlarmPartitionHouseModeSetting>> alarmDevicesSettings;
    public final Map<String, DeviceHouseModeSetting<DoorLockHouseModeSetting>> doorLockDevicesSettings;
    public final Map<String, DeviceHouseModeSetting<HVACHouseModeSetting>> hvacDevicesSettings;
    public final Map<String, DeviceHouseModeSetting<LightHouseModeSetting>> lightDevicesSettings;
    /**
     * The sensor, siren and camera maps share one setting type but stay separate, so a device id
     * in one of them is not looked up in the others.
     */
    public final Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sensorDevicesSettings;
    public final Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sirenDevicesSettings;
    public final Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> cameraDevicesSettings;

    /**
     * The maps are stored as given, without copying. Later changes the caller makes to them show
     * through the fields and change what equals and hashCode return.
     */
    public HouseModeSettings(Map<HouseMode.ModeType, GeneralHouseModeSetting> houseModeSetting,
                             Map<String, DeviceHouseModeSetting<AlarmPartitionHouseModeSetting>> alarmDevicesSettings,
                             Map<String, DeviceHouseModeSetting<DoorLockHouseModeSetting>> doorLockDevicesSettings,
                             Map<String, DeviceHouseModeSetting<HVACHouseModeSetting>> hvacDevicesSettings,
                             Map<String, DeviceHouseModeSetting<LightHouseModeSetting>> lightDevicesSettings,
                             Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sensorDevicesSettings,
                             Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> sirenDevicesSettings,
                             Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> cameraDevicesSettings) {
        this.houseModeSetting = houseModeSetting;
        this.alarmDevicesSettings = alarmDevicesSettings;
        this.doorLockDevicesSettings = doorLockDevicesSettings;
        this.hvacDevicesSettings = hvacDevicesSettings;
        this.lightDevicesSettings = lightDevicesSettings;
        this.sensorDevicesSettings = sensorDevicesSettings;
        this.sirenDevicesSettings = sirenDevicesSettings;
        this.cameraDevicesSettings = cameraDevicesSettings;
    }

    /**
     * Compares all eight maps by their contents, so two snapshots built from separate but equal
     * maps are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses instanceof, so a subclass instance can equal a plain one.
        if (!(o instanceof HouseModeSettings))
            return false;
        HouseModeSettings that = (HouseModeSettings) o;
        // Objects.equals treats two nulls as equal. For example, two instances whose maps are all
        // null are equal, while a null map never equals an empty one.
        return Objects.equals(houseModeSetting, that.houseModeSetting)
                && Objects.equals(alarmDevicesSettings, that.alarmDevicesSettings)
                && Objects.equals(doorLockDevicesSettings, that.doorLockDevicesSettings)
                && Objects.equals(hvacDevicesSettings, that.hvacDevicesSettings)
                && Objects.equals(lightDevicesSettings, that.lightDevicesSettings)
                && Objects.equals(sensorDevicesSettings, that.sensorDevicesSettings)
                && Objects.equals(sirenDevicesSettings, that.sirenDevicesSettings)
                && Objects.equals(cameraDevicesSettings, that.cameraDevicesSettings);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal instances get equal hashes.
        // A map that is changed after the instance is put in a hash set or used as a map key
        // changes the hash and can hide that entry.
        return Objects.hash(houseModeSetting, alarmDevicesSettings, doorLockDevicesSettings, hvacDevicesSettings,
                lightDevicesSettings, sensorDevicesSettings, sirenDevicesSettings, cameraDevicesSettings);
    }
}
