/*
 * Request body that runs the hub's stop_security_include Z-Wave script; its id is generated from
 * the method name at construction.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class StopSecurityInclude: IRequestBody {
    override var method: String = "extensions.plugin.run"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params("HUB:zwave/scripts/stop_security_include")

    class Params(var script: String) : Serializable
}
