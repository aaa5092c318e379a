/*
 * Builds the request body that starts device inclusion by running a plugin script picked by the
 * given protocol.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.DeviceProtocol
import java.io.Serializable

/**
 * Ezlo Request Body Template for start include device
 */
class StartInclude(protocol: DeviceProtocol) : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)

    class Params(var script: String) : Serializable

    /**
     * Only ZigBee gets the HUB-prefixed zigbee script; every other protocol value, including any
     * added later, falls to the zwave script.
     */
    var params: Params = when (protocol) {
        DeviceProtocol.ZigBee -> {
            Params("HUB:zigbee/scripts/start_include")
        }
        else -> {
            Params("zwave/scripts/start_include.lua")
        }
    }
}
