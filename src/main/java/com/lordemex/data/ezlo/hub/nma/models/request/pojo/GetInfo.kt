/*
 * Asks the hub for its info; the call takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class GetInfo : IRequestBody {

    override var method = "hub.info.get"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
