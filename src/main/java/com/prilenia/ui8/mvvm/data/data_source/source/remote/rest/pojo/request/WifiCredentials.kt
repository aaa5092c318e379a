/*
 * Serializable holder for a Wi-Fi network's SSID and passkey, both mutable.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request

import java.io.Serializable

data class WifiCredentials(
    var ssid: String,
    var passkey: String
): Serializable
