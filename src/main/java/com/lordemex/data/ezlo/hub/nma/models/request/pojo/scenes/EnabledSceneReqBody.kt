/*
 * Builds a hub.scenes.enabled.set request that sets one scene's enabled flag: params hold the
 * scene id in _id and the boolean in enabled.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class EnabledSceneReqBody(sceneId: String, isEnabled: Boolean) : IRequestBody {
    override var method: String = "hub.scenes.enabled.set"
    override var id: String = RequestUtils.generateId(method)
    var params = Params(_id = sceneId, enabled = isEnabled)

    class Params(val _id: String, val enabled: Boolean) : Serializable
}
