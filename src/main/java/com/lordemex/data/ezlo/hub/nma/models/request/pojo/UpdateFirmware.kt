/*
 * Request body that asks the hub to update its firmware, with a params object built with no
 * arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class UpdateFirmware : IRequestBody {
    override var method: String = "hub.firmware.update"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params()
}
