package com.lordemex.data.service.mios.models.controller

import org.simpleframework.xml.Element

/**
 * exemple: { "enabled": true, "wirelessNetworkMode":
 * "INFRASTRUCTURE", "channel": "AUTO", "ssid": "Wireless/ES",
 * "WirelessSecurity": { "securityMode": "wpa", "WPA": { "algorithmType": "AES",
 * "sharedKey": "psswd", "wpaKeyLength": 20 } } }
 */
data class PasswordValue(
        //Default Value
        @get:Element(name = "enabled", required = false)
        @set:Element(name = "enabled", required = false)
        var enabled: Boolean = true,

        @get:Element(name = "wirelessNetworkMode", required = false)
        @set:Element(name = "wirelessNetworkMode", required = false)
        var wirelessNetworkMode: String?,

        @get:Element(name = "channel", required = false)
        @set:Element(name = "channel", required = false)
        var channel: String?,

        @get:Element(name = "ssid", required = false)
        @set:Element(name = "ssid", required = false)
        var ssid: String?,

        @get:Element(name = "WirelessSecurity", required = false)
        @set:Element(name = "WirelessSecurity", required = false)
        var wirelessSecurity: WirelessSecurity?
)
