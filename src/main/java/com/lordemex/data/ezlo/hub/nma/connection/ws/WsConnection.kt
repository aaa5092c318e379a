/*
 * Opens and closes a controller websocket, sends string requests and reports its events to a
 * listener.
 */
package com.lordemex.data.ezlo.hub.nma.connection.ws

import com.lordemex.data.ezlo.hub.nma.ControllerConnectionData

interface WsConnection {
  fun start(controllerData: ControllerConnectionData)
  fun stop()
  fun sendRequest(request: String)
  fun setListener(listener: WsConnectionListener)
}
