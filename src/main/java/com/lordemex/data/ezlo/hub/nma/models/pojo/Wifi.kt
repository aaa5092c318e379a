/*
 * Describes Wi-Fi state as a result with its flags, SSID and signal values, each defaulting to
 * false, zero or an empty string.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Wifi(
    val authorized: Boolean = false,
    val connected: Boolean = false,
    val maxLevel: String = "",
    val open: Boolean = false,
    val signalLevel: Int = 0,
    val signal: Int = 0,
    val ssid: String = "",
) : IResult
