package com.lordemex.data.ezlo.hub.nma.connection.ws

import f.c.b.l_2
import f.c.b.t.a
import f.c.b.t.b

import i.a.p_2

interface WsService {
  /**
   * Requests sent here are plain strings.
   */
  @b
  fun sendRequest(request: String): Boolean

  @a
  fun observeWebSocketEvent(): p_2<l_2.a>
}
