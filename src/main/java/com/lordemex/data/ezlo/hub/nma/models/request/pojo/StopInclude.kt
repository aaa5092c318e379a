/*
 * Request body that stops device inclusion by running a protocol-specific hub script, chosen once
 * when the object is built.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.DeviceProtocol
import java.io.Serializable

class StopInclude(protocol: DeviceProtocol) : IRequestBody {
    override var method: String = "extensions.plugin.run"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(
        when (protocol) {
            DeviceProtocol.ZigBee -> "HUB:zigbee/scripts/stop_include"
            else -> "zwave/scripts/stop_include.lua"
        }
    )

    class Params(var script: String) : Serializable
}
