/*
 * Asks the hub for its software update plan; the call takes no arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class GetFirmwareUpdatePlan : IRequestBody {

    override var method = "hub.software.update.plan"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
