/*
 * Builds a plugin-run request that invokes the ZigBee remove_device script, with the device id as
 * its only script parameter.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * ZigBee devices are removed by the ZigBee plugin, not by hub.device.force_remove.
 */
class DeleteZigbeeDevice(deviceId: String) : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)
    /**
     * The script path is fixed; only the device id varies from one instance to the next.
     */
    var params = Params("HUB:zigbee/scripts/remove_device", ScriptParams(deviceId))

    class Params(var script: String, var scriptParams: ScriptParams) : Serializable

    class ScriptParams(val _id: String) : Serializable
}
