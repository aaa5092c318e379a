/*
 * Holds just one required mutable id and supports Java serialization.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import java.io.Serializable

data class SceneDeleted(
    var _id: String
) : Serializable
