/*
 * Asks the hub to list scene button actions; the call takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class SceneControllerActions : IRequestBody {

    override var method = "hub.scenes.buttons.actions.list"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
