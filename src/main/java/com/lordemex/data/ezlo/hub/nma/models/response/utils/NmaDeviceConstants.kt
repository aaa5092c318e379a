/*
 * Shared lookup values for device data. Door lock and dimming service ids sit alongside
 * name-to-number tables for categories and subcategories, a table of device-type keys, and two
 * letter codes for color temperature. Every table is a HashMap held in a singleton object, so a
 * change made through any reference is seen by all callers.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.utils

object NmaDeviceConstants {

    const val DOOR_LOCK_SERVICE_ID = "urn:micasaverde-com:serviceId:DoorLock1"
    const val DOOR_LOCK_SECURED = "secured"
    const val DOOR_LOCK_UNSECURED = "unsecured"
    /**
     * Keys are the literal texts "true" and "false", so a Boolean must be turned into a string
     * before lookup. Any other key returns null.
     */
    val DOOR_LOCK_COMMANDS = hashMapOf(
        Pair("true", DOOR_LOCK_SECURED),
        Pair("false", DOOR_LOCK_UNSECURED)
    )
    const val SERVICE_SERVICE_DIMMING = "urn:upnp-org:serviceId:Dimming1"

    /**
     * The numbers run from 1 to 33 without gaps and then jump to 50 for voi_control. An unknown
     * name returns null, not a default.
     */
    val CATEGORY_MAP = hashMapOf(
        Pair("interface", 1),
        Pair("dimmable_light", 2),
        Pair("switch", 3),
        Pair("security_sensor", 4),
        Pair("hvac", 5),
        Pair("camera", 6),
        Pair("door_lock", 7),
        Pair("window_cov", 8),
        Pair("remote_control", 9),
        Pair("ir_tx", 10),
        Pair("generic_io", 11),
        Pair("generic_sensor", 12),
        Pair("serial_port", 13),
        Pair("scene_controller", 14),
        Pair("av", 15),
        Pair("humidity", 16),
        Pair("temperature", 17),
        Pair("light_sensor", 18),
        Pair("zwave_int", 19),
        Pair("insteon_int", 20),
        Pair("power_meter", 21),
        Pair("alarm_panel", 22),
        Pair("alarm_partition", 23),
        Pair("siren", 24),
        Pair("weather", 25),
        Pair("philips_controller", 26),
        Pair("appliance", 27),
        Pair("uv_sensor", 28),
        Pair("mouse_trap", 29),
        Pair("doorbell", 30),
        Pair("keypad", 31),
        Pair("garage_door", 32),
        Pair("state_sensor", 33),
        Pair("voi_control", 50)
    )

    /**
     * Numbers repeat across groups: dimmable_bulb, interior_plugin, door, hvac and window_cov all
     * map to 1, so a number cannot be turned back into one name. All keys are distinct, so nothing
     * is overwritten. The empty name maps to 0.
     */
    val SUBCATEGORY_MAP = hashMapOf(
        Pair("dimmable_bulb", 1),
        Pair("dimmable_plugged", 2),
        Pair("dimmable_in_wall", 3),
        Pair("dimmable_colored", 4),
        Pair("interior_plugin", 1),
        Pair("exterior_plugin", 2),
        Pair("in_wall", 3),
        Pair("valve", 7),
        Pair("relay", 8),
        Pair("door", 1),
        Pair("leak", 2),
        Pair("motion", 3),
        Pair("smoke", 4),
        Pair("co", 5),
        Pair("glass", 6),
        Pair("hvac", 1),
        Pair("heater", 2),
        Pair("custom_hvac", 3),
        Pair("indoor_cam", 1),
        Pair("outdoor_cam", 2),
        Pair("doorbell_cam", 3),
        Pair("window_cov", 1),
        Pair("zrtsi", 2),
        Pair("irt", 1),
        Pair("usbuirt", 2),
        Pair("generic_io", 1),
        Pair("repeater", 2),
        Pair("power", 1),
        Pair("ui_flag_alexa_account", 1),
        Pair("ui_flag_google_account", 2),
        Pair("", 0),
    )

    /**
     * Every value is the empty string, so only key presence carries meaning. A known key returns
     * "" and an unknown key returns null.
     */
    val DEVICE_TYPE_MAP = hashMapOf(
        Pair("sensor.motion", ""),
        Pair("sensor.multisensor", ""),
        Pair("light.bulb", ""),
        Pair("light.strip", ""),
        Pair("light.controller", ""),
        Pair("thermostat", ""),
        Pair("switch.outlet", ""),
        Pair("switch.inwall", ""),
        Pair("dimmer.outlet", ""),
        Pair("dimmer.inwall", ""),
        Pair("multi.outlet", ""),
        Pair("doorlock", ""),
        Pair("siren", ""),
        Pair("doorbell", ""),
        Pair("repeater", ""),
        Pair("shutter.valve", ""),
        Pair("shutter.garage", ""),
        Pair("shutter.roller", ""),
        Pair("controller.remote", ""),
        Pair("controller.portable", ""),
        Pair("mousetrip", ""),
        Pair("transmitter.ir", ""),
        Pair("meter.power", ""),
        Pair("meter.flow", ""),
        Pair("camera", ""),
    )

    /**
     * These are single-letter codes, and comparisons against them are exact and case-sensitive.
     */
    const val ID_TEMPERATURE_COLD = "D"

    const val ID_TEMPERATURE_WARM = "W"
}
