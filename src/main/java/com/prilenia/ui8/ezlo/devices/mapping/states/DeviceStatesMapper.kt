/*
 * Builds a two-level map from a hub device's items, keyed first by service id and then by variable
 * name, with every value written as text. toStateMap walks the items once and dispatches on each
 * item's name, and small private helpers turn raw hub values into the text forms the controller
 * states use. A window-covering fallback runs after the loop because it depends on whether a
 * dimmer item already filled the dimming service.
 */
package com.prilenia.ui8.ezlo.devices.mapping.states

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToBoolean
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToVeraRGBColor
import com.lordemex.data.ezlo.hub.nma.models.response.utils.NmaDeviceConstants
import com.lordemex.data.service.mios.ws.atom_device.Item
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ServiceIds

/**
 * Turns a hub device's items into controller-style states: service id, then variable name, then
 * value as text. The device screens and the hub control specs read these services and variables.
 */
object DeviceStatesMapper {

    /**
     * Service ids not found in ServiceIds: HaDevice1 receives the battery level, and
     * EnergyMetering1 receives the watts and kWh readings.
     */
    private const val HA_DEVICE = "urn:micasaverde-com:serviceId:HaDevice1"
    private const val ENERGY_METERING = "urn:micasaverde-com:serviceId:EnergyMetering1"

    /**
     * Items without a value are skipped. The device type is that of the mapped device; window
     * coverings report their level as a dimmer does.
     */
    @JvmStatic
    fun toStateMap(ezloDevice: EzloDevice, deviceType: String?): MutableMap<String, MutableMap<String, String>> {
        // Inner maps are created by put on first use, so a service key exists only when some
        // variable was written for it.
        val states = HashMap<String, MutableMap<String, String>>()
        fun put(service: String, variable: String, value: String) {
            states.getOrPut(service) { HashMap() }[variable] = value
        }

        // Written before the loop for every device, so the security sensor service is always
        // present, even for a device with no sensor items.
        put(ServiceIds.SECURITY_SENSOR, "Armed", if (ezloDevice.armed) "1" else "0")
        // Items are taken in order and later writes win: a device with both lux and ultraviolet
        // items keeps whichever comes last as CurrentLevel, and a repeated item name overwrites
        // the earlier value.
        for (item in ezloDevice.items) {
            // Names not matched below are ignored, because the when has no else branch.
            val value = item.value ?: continue
            when (item.name) {
                "switch" -> put(ServiceIds.SWITCH_POWER, "Status", onOff(value))
                "dimmer" -> {
                    // Status and target get the same text; a value of 45.0 gives "45" for both.
                    put(ServiceIds.DIMMING, "LoadLevelStatus", number(value))
                    put(ServiceIds.DIMMING, "LoadLevelTarget", number(value))
                }
                "door_lock" -> put(ServiceIds.DOOR_LOCK, "Status", if (value == NmaDeviceConstants.DOOR_LOCK_SECURED) "1" else "0")
                "rgbcolor" -> put(ServiceIds.COLOR, "CurrentColor", value.convertToVeraRGBColor())
                "temp" -> put(ServiceIds.TEMPERATURE_SENSOR, "CurrentTemperature", value.toString())
                "humidity" -> put(ServiceIds.HUMIDITY_SENSOR, "CurrentLevel", number(value))
                "lux", "ultraviolet" -> put(ServiceIds.LIGHT_SENSOR, "CurrentLevel", number(value))
                "battery" -> put(HA_DEVICE, "BatteryLevel", number(value))
                "thermostat_mode" -> put(ServiceIds.OPERATING_MODE, "ModeStatus", modeStatus(value.toString()))
                "thermostat_setpoint" -> put(ServiceIds.SET_POINT, "CurrentSetpoint", value.toString())
                "thermostat_setpoint_cooling" -> put(ServiceIds.SET_POINT_COOL, "CurrentSetpoint", value.toString())
                "thermostat_setpoint_heating" -> put(ServiceIds.SET_POINT_HEAT, "CurrentSetpoint", value.toString())
                "barrier", "barrier_state" -> put(ServiceIds.BARRIER, "Status", value.toString())
                "electric_meter_watt", "power" -> put(ENERGY_METERING, "Watts", value.toString())
                "electric_meter_kwh" -> put(ENERGY_METERING, "KWH", value.toString())
                "sensor_binary", "motion", "dw_state", "water_leak_alarm", "smoke_alarm", "co_alarm" ->
                    put(ServiceIds.SECURITY_SENSOR, "Tripped", if (isTripped(item)) "1" else "0")
            }
        }
        // Only LoadLevelStatus is set here, taken from the first shutter_command item. Nothing is
        // written if that item's value is null or if a dimmer item already produced the dimming
        // service.
        if (deviceType == "urn:schemas-micasaverde-com:device:WindowCovering:1" && ServiceIds.DIMMING !in states) {
            ezloDevice.items.firstOrNull { it.name == "shutter_command" }?.value?.let {
                put(ServiceIds.DIMMING, "LoadLevelStatus", number(it))
            }
        }
        return states
    }

    private fun onOff(value: Any) = if (value.convertToBoolean()) "1" else "0"

    /**
     * Whole numbers lose a ".0" written by the hub: 45.0 gives "45".
     */
    private fun number(value: Any): String {
        val text = value.toString()
        // Text that does not parse as a number is returned unchanged. For 12.5, % 1.0 leaves 0.5,
        // so the text is kept; for 45.0 it leaves 0, so the value is printed as the Long 45.
        return text.toDoubleOrNull()?.let { if (it % 1.0 == 0.0) it.toLong().toString() else text } ?: text
    }

    /**
     * The modes off, heat, cool and auto map to controller words; any other mode text passes
     * through unchanged.
     */
    private fun modeStatus(mode: String) = when (mode) {
        "off" -> "Off"
        "heat" -> "HeatOn"
        "cool" -> "CoolOn"
        "auto" -> "AutoChangeOver"
        else -> mode
    }

    /**
     * Booleans are taken as they are; token values count as tripped unless they name a calm
     * state ("no_...", "..._ok", "dw_is_closed", "idle").
     */
    private fun isTripped(item: Item): Boolean {
        val value = item.value ?: return false
        // Booleans and numbers go to convertToBoolean; only other values are read as text below.
        if (value is Boolean || value is Number) return value.convertToBoolean()
        val text = value.toString()
        // The texts true and false are read as booleans before the token rules, so "false" is not
        // counted as tripped.
        if (text == "true" || text == "false") return text == "true"
        // Any other token counts as tripped: dw_is_opened starts with no "no_", does not end in
        // "_ok" and is neither dw_is_closed nor idle, so it gives true.
        return !(text.startsWith("no_") || text.endsWith("_ok") || text == "dw_is_closed" || text == "idle")
    }
}
