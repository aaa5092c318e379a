/*
 * Builds the request body that assigns a list of scene controller actions to one item, putting the
 * item id and the caller's list into Params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.service.mios.ws.scene_controller_item.SceneControllerItemAction
import java.io.Serializable

class SetSceneControllerActions(actionsList: List<SceneControllerItemAction>, itemId: String) : IRequestBody {

    override var method = "hub.scenes.buttons.actions.set"
    override var id = RequestUtils.generateId(method)

    /**
     * The var properties let the id or the action list be replaced after construction; an empty
     * list is accepted as is.
     */
    data class Params(var itemId: String, var actions: List<SceneControllerItemAction>) : Serializable

    var params = Params(itemId, actionsList)
}
