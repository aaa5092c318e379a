/*
 * Asks the hub to list the settings of one device, named by params.deviceId.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DeviceSettings(deviceId: String) : IRequestBody {

    override var method = "hub.device.settings.list"
    override var id = RequestUtils.generateId(method)
    var params = Params(deviceId)

    data class Params(val deviceId: String) : Serializable
}
