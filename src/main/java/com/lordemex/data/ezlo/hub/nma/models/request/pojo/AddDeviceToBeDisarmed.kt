/*
 * Asks the hub to add one device to the disarmed-devices list of the mode that modeId names; both
 * ids travel in params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class AddDeviceToBeDisarmed(modeId: String, deviceId: String) : IRequestBody {

    override var method = "hub.modes.disarmed_devices.add"
    override var id = RequestUtils.generateId(method)
    var params = Params(modeId, deviceId)

    data class Params(
        val modeId: String,
        val deviceId: String
    ) : Serializable
}
