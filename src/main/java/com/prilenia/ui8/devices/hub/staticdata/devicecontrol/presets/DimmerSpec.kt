package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * On/off buttons of lights, dimmers and switches. The keys "true" and "false" pair with the on
 * ("99" or "true") and off ("0" or "false") commands.
 */
object DimmerSpec {
    @JvmStatic
    fun create() = ControlSpec(
        ServiceIds.SWITCH_POWER, "Status", linkedMapOf(
            "true" to LabelValue("1", "ui7_general_ucase_on", "ON", "switch_on"),
            "false" to LabelValue("0", "ui7_general_ucase_off", "OFF", "switch_off")
        )
    )
}
