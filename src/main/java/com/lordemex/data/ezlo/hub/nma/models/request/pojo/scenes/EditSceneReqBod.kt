/*
 * Builds a hub.scenes.edit request whose params pair the scene id in _id with the HubScene in eo;
 * the request id is generated from the method name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class EditSceneReqBod(sceneId: String, hubScene: HubScene) : IRequestBody {
    override var method = "hub.scenes.edit"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(sceneId, hubScene)

    class Params(val _id: String, val eo: HubScene) : Serializable
}
