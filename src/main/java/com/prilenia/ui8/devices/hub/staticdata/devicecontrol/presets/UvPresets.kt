/*
 * Builds a new single-state spec on the light sensor service and CurrentLevel, the same pair
 * LightPresets reads, with UV labels.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * UV level of UV sensors.
 */
object UvPresets {
    @JvmStatic
    fun uv() = ControlSpec(
        ServiceIds.LIGHT_SENSOR, "CurrentLevel", linkedMapOf(
            "" to LabelValue(null, "ui7_category_uv_sensor", "UV sensor", "uv_level")
        )
    )
}
