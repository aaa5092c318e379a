/*
 * Asks the hub to force-remove one device by its id, which travels as params._id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DeleteDevice(deviceId: String) : IRequestBody {

    override var method = "hub.device.force_remove"
    override var id = RequestUtils.generateId(method)
    var params = Params(deviceId)

    class Params(var _id: String) : Serializable
}
