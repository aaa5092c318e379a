package com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets

/**
 * What a hub device control shows: the service and variable of the device state it reads, and its
 * labelled states in display order. The key "" holds the label of a control with a single state.
 */
class ControlSpec(
    val service: String,
    val variable: String,
    val labels: Map<String, LabelValue>
)
