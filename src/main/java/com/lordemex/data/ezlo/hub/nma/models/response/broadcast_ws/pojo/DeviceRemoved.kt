/*
 * Holds only a device _id, which defaults to an empty string.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import androidx.annotation.Keep

@Keep
data class DeviceRemoved(

    var _id: String = ""
)
