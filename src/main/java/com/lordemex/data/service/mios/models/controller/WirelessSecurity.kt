/*
 * Simple XML mapping of the WirelessSecurity element that PasswordValue nests.
 */
package com.lordemex.data.service.mios.models.controller

import org.simpleframework.xml.Element

/**
 * securityMode may be null, but wpa is non-null.
 */
data class WirelessSecurity(
        @get:Element(name = "securityMode", required = false)
        @set:Element(name = "securityMode", required = false)
        var securityMode: String?,

        @get:Element(name = "WPA", required = false)
        @set:Element(name = "WPA", required = false)
        var wpa: WPA
)
