/*
 * Maps each item kind that the device model code refers to onto the lowercase string that names it
 * on the wire, so callers compare or send itemName rather than the constant name. The enum holds
 * nothing beyond that one string. No two constants share a wire string, so a reverse lookup by
 * itemName matches at most one entry.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

/**
 * A collection of known Item names used in our device model system.
 */
enum class ItemsNames(
    /**
     * The wire string, not the constant name. For example, SENSOR_ITEM_NAME gives
     * "sensor_binary".
     */
    val itemName: String
) {
    BATTERY_ITEM_NAME("battery"),

    SWITCH_ITEM_NAME("switch"),

    SENSOR_ITEM_NAME("sensor_binary"),

    SECURITY_THREAT_ITEM_NAME("security_threat"),

    DW_SENSOR_ITEM_NAME("dw_state"),

    DIMMER_ITEM_NAME("dimmer"),

    DIMMER_UP_ITEM_NAME("dimmer_up"),

    DIMMER_DOWN_ITEM_NAME("dimmer_down"),

    DIMMER_STOP_ITEM_NAME("dimmer_stop"),

    SHUTTER_COMMAND_NAME("shutter_command"),

    RGB_COLOR_ITEM_NAME("rgbcolor"),

    DOOR_LOCK_ITEM_NAME("door_lock"),

    THERMOSTAT_MODE_ITEM_NAME("thermostat_mode"),

    THERMOSTAT_SET_POINT_ITEM_NAME("thermostat_setpoint"),

    THERMOSTAT_COOLING_SET_POINT_ITEM_NAME("thermostat_setpoint_cooling"),

    THERMOSTAT_HEATING_SET_POINT_ITEM_NAME("thermostat_setpoint_heating"),

    /**
     * Wire strings need not echo the constant name: TEMPERATURE_ITEM_NAME gives "temp", and
     * LIGHT_ITEM_NAME below gives "lux".
     */
    TEMPERATURE_ITEM_NAME("temp"),

    HUMIDITY_ITEM_NAME("humidity"),

    LIGHT_ITEM_NAME("lux"),

    UV_ITEM_NAME("ultraviolet"),

    MOTION_ITEM_NAME("motion"),

    FLOOD_SENSOR_ITEM_NAME("water_leak_alarm"),

    ELECTRIC_METER_ITEMS_NAME("electric_meter"),

    SMOKE_ALARM("smoke_alarm"),

    CO_ALARM("co_alarm"),

    PIN_CODES("user_codes"),

    DAILY_RESTRICTION_PIN_CODE("daily_user_code_intervals"),

    WEEKLY_RESTRICTION_PIN_CODE("weekly_user_code_intervals"),

    /**
     * This string and the next one carry a dotted "array." prefix, unlike the other item names.
     */
    ARRAY_WEEKLY_RESTRICTION_INTERVAL("array.weekly_interval"),

    ARRAY_DAILY_RESTRICTION_INTERVAL("array.daily_interval"),

    TYPE_DICTIONARY("dictionary"),

    BARRIER_STATE("barrier_state"),

    BARRIER("barrier"),

    PEST_CONTROL("pest_control"),

    /**
     * This is the only camelCase wire string here, so a case-sensitive match against "usercode"
     * would fail.
     */
    ADD_PIN_CODE("userCode"),

    KEY_VALUE("value"),

    ELECTRIC_METER_AMPER("electric_meter_amper"),

    ELECTRIC_METER_KVAH("electric_meter_kvah"),

    ELECTRIC_METER_KVAR("electric_meter_kvar"),

    ELECTRIC_METER_KVARH("electric_meter_kvarh"),

    ELECTRIC_METER_KWH("electric_meter_kwh"),

    ELECTRIC_METER_POWER_FACTOR("electric_meter_power_factor"),

    ELECTRIC_METER_PULSE("electric_meter_pulse"),

    ELECTRIC_METER_VOLT("electric_meter_volt"),

    ELECTRIC_METER_WATT("electric_meter_watt"),

    ELECTRIC_RESIST("electric_resist"),

    /**
     * The wire string is just "power", not an "electric_meter_" form like its neighbours.
     */
    ELECTRIC_METER_POWER("power");
}
