/*
 * Simple XML root for a list of two-way audio channels.
 */
package com.lordemex.data.service.mios.models.controller

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Inline entries sit directly under this root without a wrapper element; with none present, the
 * list keeps its default of null.
 */
@Root(name = "TwoWayAudioChannelList")
data class TwoWayAudioChannelList(
    @get:ElementList(entry = "TwoWayAudioChannel", inline = true, name = "TwoWayAudioChannel", required = false)
    @set:ElementList(entry = "TwoWayAudioChannel", inline = true, name = "TwoWayAudioChannel", required = false)
    var TwoWayAudioChannel: List<TwoWayAudioChannel>? = null
)
