/*
 * Builds the specs for security sensors, temperature sensors, locks and barriers, a new one on
 * each call. The two-state specs key their states "true" then "false", while the temperature spec
 * has only the key "".
 */
package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * Controls of security sensors (category 4), temperature sensors (category 17), door locks and
 * barriers.
 */
object ControlPresets {
    @JvmStatic
    fun categoryFour() = ControlSpec(
        ServiceIds.SECURITY_SENSOR, "Armed", linkedMapOf(
            "true" to LabelValue("1", "ui7_armed", "Armed", "arm"),
            "false" to LabelValue("0", "ui7_cmd_bypass", "Bypass", "bypass")
        )
    )

    @JvmStatic
    fun categorySeventeen() = ControlSpec(
        ServiceIds.TEMPERATURE_SENSOR, "CurrentTemperature", linkedMapOf(
            "" to LabelValue(null, "ui7_category_temperature_sensor", "Temperature", "temperature")
        )
    )

    @JvmStatic
    fun doorLock() = ControlSpec(
        ServiceIds.DOOR_LOCK, "Status", linkedMapOf(
            "true" to LabelValue("1", "ui7_general_ucase_locked", "LOCKED", "lock"),
            "false" to LabelValue("0", "ui7_general_ucase_unlocked", "UNLOCKED", "unlock")
        )
    )

    /**
     * Unlike the lock's 1 and 0, the barrier's values are the words barrier_closed and
     * barrier_opened.
     */
    @JvmStatic
    fun barrier() = ControlSpec(
        ServiceIds.BARRIER, "Status", linkedMapOf(
            "true" to LabelValue("barrier_closed", "ui7_general_ucase_close", "CLOSE", "barrier_close"),
            "false" to LabelValue("barrier_opened", "ui7_general_ucase_open", "OPEN", "barrier_open")
        )
    )
}
