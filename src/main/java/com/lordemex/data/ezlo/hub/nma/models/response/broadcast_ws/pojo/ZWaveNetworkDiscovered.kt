/*
 * Holds one broadcast event's fields; adapter_id, sid and value lack defaults, so every
 * construction supplies them.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ZWaveNetworkDiscovered(
    var _id: String? = null,
    var adapter_id: Int,
    var method: String? = null,
    var serial: String? = null,
    var sid: Int,
    var tech: String? = null,
    var type: String? = null,
    var value: Boolean
)
