/*
 * Builds a hub.device.room.set request that links one device id to one room id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class PlaceDeviceIntoRoom(deviceId: String, roomId: String) : IRequestBody {

    override var method = "hub.device.room.set"
    override var id = RequestUtils.generateId(method)

    /**
     * The deviceId argument is stored in the Params field named _id, not deviceId.
     */
    var params =Params(deviceId, roomId)

    data class Params(
        val _id: String,
        val roomId: String
    ) : Serializable
}
