/*
 * Sends the hub its hub.reset call, which takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class EzloSoftReset : IRequestBody {

    override var method = "hub.reset"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
