package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SceneBlocks(deviceId: String) : IRequestBody {

    override var method = "hub.scenes.blocks.list"
    override var id = RequestUtils.generateId(method)
    var params = Params(listOf(deviceId))

    /**
     * Only "when" blocks are asked for: the triggers the listed devices can raise.
     */
    data class Params(
        val devices: List<String>,
        val blockType: String = "when"
    ) : Serializable
}
