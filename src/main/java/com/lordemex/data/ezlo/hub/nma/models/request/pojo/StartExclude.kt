/*
 * Builds the request body that runs a fixed exclusion script through the plugin run method; no
 * constructor arguments are taken.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * Ezlo Request Body Template for start exclude device
 */
class StartExclude : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)

    class Params(var script: String) : Serializable

    /**
     * The script path is constant, so every instance differs only in id.
     */
    var params = Params("zwave/scripts/start_exclude.lua")
}
