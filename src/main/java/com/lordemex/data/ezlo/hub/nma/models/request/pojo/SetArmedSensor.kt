/*
 * Arms or disarms one device on the hub; params carry the device id as _id and the armed flag.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetArmedSensor(deviceId: String, armed: Boolean) : IRequestBody {

    override var method = "hub.device.armed.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(deviceId, armed)

    data class Params(
        val _id: String,
        val armed: Boolean
    ) : Serializable
}
