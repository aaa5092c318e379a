/*
 * Builds a hub.scenes.list request whose params is an empty Serializable object, so the request
 * carries only the method and its generated id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class GetSceneList : IRequestBody {
    override var method = "hub.scenes.list"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params()

    class Params : Serializable
}
