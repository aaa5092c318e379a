package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * Thermostat mode buttons. Each key is "hubMode.ModeStatus": the part before the dot is the mode
 * the hub's thermostat_mode item lists and takes as its value.
 */
object ThermostatConfigs {
    @JvmStatic
    fun thermostatModeConfig() = ControlSpec(
        ServiceIds.OPERATING_MODE, "ModeStatus", linkedMapOf(
            "off.Off" to LabelValue("off", "ui7_general_ucase_off", "OFF", "mode_off"),
            "heat.HeatOn" to LabelValue("heat", "ui7_general_heat", "Heat", "mode_heat"),
            "cool.CoolOn" to LabelValue("cool", "ui7_general_cool", "Cool", "mode_cool"),
            "auto.AutoChangeOver" to LabelValue("auto", "ui7_general_auto", "Auto", "mode_auto")
        )
    )
}
