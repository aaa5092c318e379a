/*
 * Carries a required id plus nullable image, name, subtype and type values that default to null.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class RoomEdited(
    var _id: String = "",
    var imageId: String? = null,
    var name: String? = null,
    var subtype: String? = null,
    var type: String? = null
)
