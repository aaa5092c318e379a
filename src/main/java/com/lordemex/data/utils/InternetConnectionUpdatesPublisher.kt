/*
 * Extends the read-only connectivity interface with a setter that reports new connection state.
 */
package com.lordemex.data.utils

interface InternetConnectionUpdatesPublisher : InternetConnectionUpdates {
    fun setInternetConnectionUpdate(isConnected: Boolean)
}
