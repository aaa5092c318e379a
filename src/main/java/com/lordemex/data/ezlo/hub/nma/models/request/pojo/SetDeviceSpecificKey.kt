/*
 * Builds the request body that runs a hub plugin script with a single integer key, which is passed
 * from the constructor through Params into its nested ScriptParams.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetDeviceSpecificKey(
    deviceKey: Int
) : IRequestBody {

    override var method = "extensions.plugin.run"
    /**
     * Kotlin runs property initializers in declaration order, so method must stay above id or
     * generateId would receive null.
     */
    override var id = RequestUtils.generateId(method)

    class Params(var script: String, deviceKey: Int) : Serializable {

        val scriptParams = ScriptParams(deviceKey)
    }

    class ScriptParams(val key: Int) : Serializable

    /**
     * The script path is fixed and only the key varies.
     */
    var params = Params("HUB:zwave/scripts/set_device_specific_key", deviceKey)
}
