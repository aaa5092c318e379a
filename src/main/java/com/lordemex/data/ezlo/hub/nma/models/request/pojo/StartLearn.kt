/*
 * Request body that runs the hub's start_learn Z-Wave script.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class StartLearn :
    IRequestBody {
    override var method: String = "extensions.plugin.run"
    /**
     * Must follow method, because initializers run top to bottom and generateId needs method
     * already set.
     */
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params("HUB:zwave/scripts/start_learn")

    class Params(var script: String) : Serializable
}
