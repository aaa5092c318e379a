package com.lordemex.data.ezlo.hub.nma.connection.ws

/**
 * Events of one WebSocket connection to a hub, as WsConnectionHandler reports them.
 */
interface WsConnectionListener {
    fun onConnectionOpened()

    fun onConnectionClosed()

    fun onConnectionError(error: String)

    fun onMessageReceived(message: String)
}
