/*
 * Carries only an item id, which defaults to an empty string.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ItemRemoved(
    var _id : String = ""
)
