/*
 * Runs the plugin script named by RESET_ZWAVE_NETWORK; unlike the other plugin runs here, it sends
 * no script parameters.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class ResetZwaveNetwork : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)
    var params = Params(RESET_ZWAVE_NETWORK)

    class Params(var script: String) : Serializable
}
