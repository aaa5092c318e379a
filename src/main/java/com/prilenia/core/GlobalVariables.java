package com.prilenia.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Device types (UPnP device type URNs) and plugin ids that the device screens treat apart. A set
 * is filled only where the code names its members; where nothing in the tree lists them the set
 * is empty, so no device is treated apart for that reason.
 */
public final class GlobalVariables {

    private GlobalVariables() {
    }

    private static Set<String> setOf(String... values) {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(values)));
    }

    /**
     * Alarm panel partitions: their controls are built by DeviceAlarmPartitionComponent.
     */
    public static final Set<String> DEVICES_ALARM_TYPE = setOf(
            "urn:schemas-micasaverde-com:device:AlarmPartition:1",
            "urn:schemas-micasaverde-com:device:AlarmPartition:2");

    /**
     * The RGB lights the code names (DeviceMapper maps hub RGB lights to DimmableRGBLight:2,
     * DeviceTypeItemPresenter treats RGBController:1 as RGB): they open RgbBulbActivity.
     */
    public static final Set<String> DEVICES_RGB_BULBS_SET = setOf(
            "urn:schemas-upnp-org:device:DimmableRGBLight:2",
            "urn:schemas-upnp-org:device:RGBController:1");

    /**
     * Lamps of a Philips Hue bridge, which open PhilipsHueLampActivity (the bridge itself,
     * PhilipsHue:1, opens PhilipsHueActivity). No lamp type is named in the tree.
     */
    public static final Set<String> DEVICES_PHILIPS_HUE_SET = setOf();

    /**
     * Devices whose controls the device rows draw (DeviceTypeItemPresenter binds controls only for
     * these) and whose variables and labels are kept apart from the other controls (alarm
     * partitions list them as labels): the device types the code names that have controls.
     */
    public static final Set<String> DEVICES_DEFINED_SET = setOf(
            "urn:schemas-micasaverde-com:device:AlarmPartition:1",
            "urn:schemas-micasaverde-com:device:AlarmPartition:2",
            "urn:schemas-upnp-org:device:BinaryLight:1",
            "urn:schemas-upnp-org:device:DimmableLight:1",
            "urn:schemas-upnp-org:device:DimmableRGBLight:2",
            "urn:schemas-upnp-org:device:RGBController:1",
            "urn:schemas-micasaverde-com:device:DoorLock:1",
            "urn:schemas-micasaverde-com:device:WindowCovering:1",
            "urn:schemas-upnp-org:device:HVAC_ZoneThermostat:1",
            "urn:schemas-upnp-org:device:Heater:1",
            "urn:schemas-micasaverde-com:device:Relay:1",
            "urn:schemas-micasaverde-com:device:WaterValve:1",
            "urn:schemas-micasaverde-com:device:Siren:1",
            "urn:schemas-micasaverde-com:device:G550Siren:1",
            "urn:schemas-upnp-org:device:MasterSwitch:1",
            "urn:schemas-micasaverde-com:device:Sonos:1",
            "urn:schemas-micasaverde-com:device:PowerMeter:1",
            "urn:schemas-micasaverde-com:device:MotionSensor:1",
            "urn:schemas-micasaverde-com:device:DoorSensor:1",
            "urn:schemas-micasaverde-com:device:FloodSensor:1",
            "urn:schemas-micasaverde-com:device:SmokeSensor:1",
            "urn:schemas-micasaverde-com:device:TemperatureSensor:1",
            "urn:schemas-micasaverde-com:device:HumiditySensor:1",
            "urn:schemas-micasaverde-com:device:LightSensor:1",
            "urn:schemas-micasaverde-com:device:GenericSensor:1");

    /**
     * Voice assistant devices. Their types start with "voi" (PluginDetailsItem, the advanced
     * settings screen); no full type is named in the tree.
     */
    public static final Set<String> DEVICES_VOICE_ASSISTANTS = setOf();

    /**
     * Repeaters, which show the repeater icon instead of a battery level. No repeater type is named
     * in the tree (DeviceIconResolver tells repeaters by their JSON file instead).
     */
    public static final Set<String> DEVICE_REPEATER_TYPES = setOf();

    /**
     * Devices whose variable is not shown in the device list. None is named in the tree.
     */
    public static final Set<String> DEVICES_WITH_NO_VARIABLE_DISPLAYED_SET = setOf();

    /**
     * The controller's radio networks (DeviceTypeToProtocol), which are no devices a scene can
     * use.
     */
    public static final Set<String> DEVICES_SCENES_EXCLUDED_SET = setOf(
            "urn:schemas-micasaverde-com:device:ZWaveNetwork:1",
            "urn:schemas-micasaverde-com:device:ZigbeeNetwork:1",
            "urn:schemas-micasaverde-com:device:LPRFNetwork:1");

    /**
     * Plugins that the add-device wizard does not install. None is named in the tree.
     */
    public static final Set<String> PLUGIN_NOT_NEED_INSTALL = setOf();
}
