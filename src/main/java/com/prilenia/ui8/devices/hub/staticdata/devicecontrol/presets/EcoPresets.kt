package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * On/off of heaters (category 3, subcategory 7). The alternative labels the on state as eco heat,
 * for the device types DeviceStateHelper.hasPrefix343 picks out.
 */
object EcoPresets {
    @JvmStatic
    fun standard() = DimmerSpec.create()

    @JvmStatic
    fun alternative() = ControlSpec(
        ServiceIds.SWITCH_POWER, "Status", linkedMapOf(
            "true" to LabelValue("1", "ui7_cmd_eco_heat", "ECO HEAT", "switch_on"),
            "false" to LabelValue("0", "ui7_general_ucase_off", "OFF", "switch_off")
        )
    )
}
