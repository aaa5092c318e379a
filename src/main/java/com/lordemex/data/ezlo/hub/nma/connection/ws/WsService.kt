package com.lordemex.data.ezlo.hub.nma.connection.ws

import com.tinder.scarlet.State
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send

import io.reactivex.Observable

interface WsService {
  /**
   * Requests sent here are plain strings.
   */
  @Send
  fun sendRequest(request: String): Boolean

  @Receive
  fun observeWebSocketEvent(): Observable<WebSocket.Event>

  /**
   * The connection's states; sendRequest is accepted only while it is State.Connected.
   */
  @Receive
  fun observeState(): Observable<State>
}
