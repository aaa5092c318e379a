/*
 * Builds the button specs around a level slider. Each method returns a new ControlSpec that reads
 * LoadLevelStatus of the dimming service, with its keys kept in insertion order by linkedMapOf.
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * The buttons around a dimmer or window covering slider, keyed as DeviceControlFactory asks.
 */
object ConfigFactory {
    /**
     * Only + and - have an empty labelTag; they carry just their labelText.
     */
    @JvmStatic
    fun dimmerConfig() = ControlSpec(
        ServiceIds.DIMMING, "LoadLevelStatus", linkedMapOf(
            "dimmer_open" to LabelValue(null, "ui7_general_ucase_open", "OPEN", "dimmer_open"),
            "dimmer_close" to LabelValue(null, "ui7_general_ucase_close", "CLOSE", "dimmer_close"),
            "dimmer_up" to LabelValue(null, "", "+", "dimmer_up"),
            "dimmer_down" to LabelValue(null, "", "-", "dimmer_down"),
            "dimmer_stop" to LabelValue(null, "ui7_qubino_mode_stop", "STOP", "dimmer_stop")
        )
    )

    @JvmStatic
    fun favoriteConfig() = ControlSpec(
        ServiceIds.DIMMING, "LoadLevelStatus", linkedMapOf(
            "dimmer_favorite" to LabelValue(null, "ui7_favorite_position", "Favorite position", "dimmer_favorite")
        )
    )

    /**
     * Reads the same service and variable as the dimmer spec, with a single key.
     */
    @JvmStatic
    fun shutterConfig() = ControlSpec(
        ServiceIds.DIMMING, "LoadLevelStatus", linkedMapOf(
            "shutter_command" to LabelValue(null, "ui7_enter_set_favorite_mode", "Set favorite", "shutter_command")
        )
    )
}
