/*
 * Holds a mutable id, a BroadcastWs type defaulting to ui_broadcast, and a result of any type, so
 * one class can carry any kind of payload.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.BroadcastWs

data class RespBodyUiBroadcast(
    var id: String? = null,
    var broadcastType: BroadcastWs = BroadcastWs.ui_broadcast,
    var result: Any? = null
)
