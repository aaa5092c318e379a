/*
 * Holds a single mutable id with a default, so it can be built without arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class RoomDeleted(
    var _id: String = ""
)
