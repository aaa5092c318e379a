/*
 * Mutable holder of an optional id and a reason flag that defaults to false.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ItemGateWayUpdated(
    var _id: String? = null,
    var reason: Boolean = false
)
