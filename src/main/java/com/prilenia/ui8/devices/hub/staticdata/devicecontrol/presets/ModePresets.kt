/*
 * Builds, on each call, a single-state spec keyed "" that reads CurrentLevel of the humidity
 * sensor service.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * Humidity level of humidity sensors (category 16).
 */
object ModePresets {
    @JvmStatic
    fun mode() = ControlSpec(
        ServiceIds.HUMIDITY_SENSOR, "CurrentLevel", linkedMapOf(
            "" to LabelValue(null, "ui7_category_humidity_sensor", "Humidity", "humidity_level")
        )
    )
}
