/*
 * Builds the request body that runs one scene, given its id, using the method hub.scenes.run.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

import java.io.Serializable

// Request body for running a scene
class RunSceneReqBod(sceneId: String):IRequestBody {
    override var method: String = "hub.scenes.run"
    /**
     * Properties are set in the order they are declared, so method is already set when it is
     * passed to generateId.
     */
    override var id: String = RequestUtils.generateId(this.method)
    var params: Params = Params(sceneId)

    class Params(val sceneId: String): Serializable
}
