/*
 * Asks the hub for its modes; the call takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class ModesGet : IRequestBody {

    override var method = "hub.modes.get"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
