/*
 * Builds a hub.scenes.delete request whose params carry only the scene id in _id; the request id
 * is generated from the method name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DeleteSceneReqBod(sceneId: String) : IRequestBody {
    override var method = "hub.scenes.delete"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(sceneId)

    class Params(val _id: String) : Serializable
}
