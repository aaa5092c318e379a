/*
 * Simple XML mapping of the WPA settings nested under WirelessSecurity.
 */
package com.lordemex.data.service.mios.models.controller

import org.simpleframework.xml.Element

/**
 * Only algorithmType has a default, "AES"; sharedKey and wpaKeyLength must be supplied when
 * building one in code.
 */
data class WPA(
        @get:Element(name = "algorithmType", required = false)
        @set:Element(name = "algorithmType", required = false)
        var algorithmType: String = "AES",

        @get:Element(name = "sharedKey", required = false)
        @set:Element(name = "sharedKey", required = false)
        var sharedKey: String,

        @get:Element(name = "wpaKeyLength", required = false)
        @set:Element(name = "wpaKeyLength", required = false)
        var wpaKeyLength: Int
)
