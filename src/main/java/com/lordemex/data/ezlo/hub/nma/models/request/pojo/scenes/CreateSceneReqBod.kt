/*
 * Wraps a HubSceneCreate as the params of a hub.scenes.create request, with an id generated from
 * the method name.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class CreateSceneReqBod(hubScene: HubSceneCreate) : IRequestBody {
    override var method = "hub.scenes.create"
    override var id: String = RequestUtils.generateId(method)
    var params: HubSceneCreate = hubScene
}
