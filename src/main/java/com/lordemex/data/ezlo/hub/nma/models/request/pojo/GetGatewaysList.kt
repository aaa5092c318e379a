/*
 * Asks the hub to list its gateways; params is empty because there are no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class GetGatewaysList : IRequestBody {

    override var method = "hub.gateways.list"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
