/*
 * Request body that lists devices able to trigger scenes; it sends a params object built with no
 * arguments.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class TriggerCapableDevices :
    IRequestBody {
    override var method: String = "hub.scenes.trigger.devices.list"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params()
}
