/*
 * Request body that runs the Z-Wave stop_exclude Lua script through a plugin run call.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class StopExclude : IRequestBody {
    override var method: String = "extensions.plugin.run"
    override var id: String = RequestUtils.generateId(method)
    /**
     * The script path has no HUB: prefix, unlike start_learn.
     */
    var params: Params = Params("zwave/scripts/stop_exclude.lua")

    class Params(var script: String) : Serializable
}
