package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * The colour pickers of RGB bulbs: warm white, cold white and RGB, keyed as the factory asks.
 */
object ColorPresets {
    @JvmStatic
    fun color() = ControlSpec(
        ServiceIds.COLOR, "CurrentColor", linkedMapOf(
            "warm" to LabelValue(null, "ui8_action_rgb_bulb_set_color", "Set color", "warm_white"),
            "cold" to LabelValue(null, "ui8_action_rgb_bulb_set_color", "Set color", "cold_white"),
            "rgb" to LabelValue(null, "ui8_action_rgb_bulb_set_color", "Set color", "rgb_color")
        )
    )
}
