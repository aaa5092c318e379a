/*
 * Closed set of connection kinds, so a when expression over it can be exhaustive.
 */
package com.lordemex.data.utils

sealed class NetworkConnection {
    object WiFi : NetworkConnection()
    object Cellular : NetworkConnection()
    object Unknown : NetworkConnection()
    object None : NetworkConnection()
}
