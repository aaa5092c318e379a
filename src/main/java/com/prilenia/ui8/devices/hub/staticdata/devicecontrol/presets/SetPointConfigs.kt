package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * Set point spinners of thermostats: the single set point, and the cooling and heating ones.
 */
object SetPointConfigs {
    @JvmStatic
    fun setPointConfig() = spinner(ServiceIds.SET_POINT, "setpoint")

    @JvmStatic
    fun coolingSetPointConfig() = spinner(ServiceIds.SET_POINT_COOL, "setpoint_cool")

    @JvmStatic
    fun heatingSetPointConfig() = spinner(ServiceIds.SET_POINT_HEAT, "setpoint_heat")

    private fun spinner(service: String, controlCode: String) = ControlSpec(
        service, "CurrentSetpoint", linkedMapOf(
            "" to LabelValue(null, "ui7_samsung_set_target_temperature", "Set target temperature", controlCode)
        )
    )
}
