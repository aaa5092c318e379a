/*
 * Builds, on each call, a single-state spec keyed "" that reads CurrentLevel of the light sensor
 * service.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * Light level of light sensors.
 */
object LightPresets {
    @JvmStatic
    fun light() = ControlSpec(
        ServiceIds.LIGHT_SENSOR, "CurrentLevel", linkedMapOf(
            "" to LabelValue(null, "ui7_category_light_sensor", "Light sensor", "light_level")
        )
    )
}
