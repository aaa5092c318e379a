package com.lordemex.data.ezlo.hub

/**
 * Receives the unsolicited messages (ui_broadcast) a hub connection parses.
 */
interface BroadcastListener {
    fun onBroadcastReceived(broadcast: Any)
}
