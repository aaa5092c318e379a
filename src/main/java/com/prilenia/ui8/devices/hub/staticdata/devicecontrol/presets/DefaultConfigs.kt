/*
 * Builds, on each call, a single-state spec keyed "" that reads LoadLevelStatus of the dimming
 * service.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * The level slider of dimmers.
 */
object DefaultConfigs {
    @JvmStatic
    fun dimmerSliderConfig() = ControlSpec(
        ServiceIds.DIMMING, "LoadLevelStatus", linkedMapOf(
            "" to LabelValue(null, "ui7_general_level", "Level", "dimmer_slider")
        )
    )
}
