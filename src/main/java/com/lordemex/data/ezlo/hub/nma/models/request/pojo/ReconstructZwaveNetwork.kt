/*
 * Builds an extensions.plugin.run request that takes no arguments and always names the same
 * reconstruct_network script path.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class ReconstructZwaveNetwork : IRequestBody {

    override var method = "extensions.plugin.run"
    override var id = RequestUtils.generateId(method)

    var params = Params("HUB:zwave/scripts/reconstruct_network")

    class Params(var script: String) : Serializable
}
