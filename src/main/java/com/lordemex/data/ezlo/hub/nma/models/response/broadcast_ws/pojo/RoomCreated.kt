/*
 * Holds five required, mutable, non-null string fields that describe a room.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class RoomCreated(
    var _id: String,
    var imageId: String,
    var name: String,
    var subType: String,
    var type: String
)
