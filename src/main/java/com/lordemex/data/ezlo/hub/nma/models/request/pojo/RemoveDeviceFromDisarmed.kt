/*
 * Builds a hub.modes.disarmed_devices.remove request naming a mode and a device.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class RemoveDeviceFromDisarmed(modeId: String, deviceId: String) : IRequestBody {

    /**
     * This method string is the only difference from RemoveAlarmToBeArmed, since Params has the
     * same shape.
     */
    override var method = "hub.modes.disarmed_devices.remove"
    override var id = RequestUtils.generateId(method)
    var params = Params(modeId, deviceId)

    data class Params(
        val modeId: String,
        val deviceId: String
    ) : Serializable
}
