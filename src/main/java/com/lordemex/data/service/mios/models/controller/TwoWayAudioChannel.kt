/*
 * Simple XML mapping of one two-way audio channel. Each getter and setter carries the same element
 * name, so parsing and writing agree. Every element is optional and every property defaults to
 * null, so an absent element stays null.
 */
package com.lordemex.data.service.mios.models.controller

import org.simpleframework.xml.Element

/**
 * All parameters have defaults, which gives a no-argument constructor before setters fill any
 * element found.
 */
data class TwoWayAudioChannel(
        @get:Element(name = "id", required = false)
        @set:Element(name = "id", required = false)
        var id: String? = null,

        @get:Element(name = "enabled", required = false)
        @set:Element(name = "enabled", required = false)
        var enabled: Boolean? = null,

        @get:Element(name = "audioCompressionType", required = false)
        @set:Element(name = "audioCompressionType", required = false)
        var audioCompressionType: String? = null,

        @get:Element(name = "audioInputType", required = false)
        @set:Element(name = "audioInputType", required = false)
        var audioInputType: String? = null,

        @get:Element(name = "speakerVolume", required = false)
        @set:Element(name = "speakerVolume", required = false)
        var speakerVolume: Int? = null,

        @get:Element(name = "microphoneVolume", required = false)
        @set:Element(name = "microphoneVolume", required = false)
        var microphoneVolume: Int? = null
)
