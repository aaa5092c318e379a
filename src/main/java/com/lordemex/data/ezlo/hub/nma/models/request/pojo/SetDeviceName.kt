/*
 * Renames one device on the hub; params carry the device id as _id and the new name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetDeviceName(deviceId: String, name: String) : IRequestBody {

    override var method = "hub.device.name.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(deviceId, name)

    data class Params(
        val _id: String,
        val name: String
    ) : Serializable
}
