package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * One labelled state of a hub control: the display value it stands for, the string resource name
 * (labelTag) with its fallback text, and the control code the control views look for.
 */
data class LabelValue(
    val value: String? = null,
    val labelTag: String,
    val labelText: String,
    val controlCode: String? = null
)
