/*
 * Builds a hub.scenes.get request for a single scene, with the scene id in params._id and a
 * request id generated from the method name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class GetSceneReqBod(sceneId: String) : IRequestBody {
    override var method = "hub.scenes.get"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(sceneId)

    class Params(val _id: String) : Serializable
}
