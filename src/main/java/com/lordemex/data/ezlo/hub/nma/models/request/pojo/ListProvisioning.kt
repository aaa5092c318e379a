/*
 * Lists the hub's Z-Wave provisioning entries, the kind AddProvisioning adds; the call takes no
 * arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class ListProvisioning : IRequestBody {

    override var method = "hub.addons.zwave.nodes.provisioning.list"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
