/*
 * Builds a hub.device.setting.reset request for a single device id, wrapped in Serializable
 * Params, with id generated from the method string at construction.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class ResetAllDeviceSettings(
    deviceId: String,
) : IRequestBody {

    override var method = "hub.device.setting.reset"
    override var id = RequestUtils.generateId(method)
    var params = Params(deviceId)

    data class Params(
        val deviceId: String,
    ) : Serializable
}
