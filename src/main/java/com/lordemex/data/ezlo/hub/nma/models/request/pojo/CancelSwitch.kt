/*
 * Asks the hub to cancel a mode switch; the call takes no arguments, so params stays empty.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class CancelSwitch : IRequestBody {

    override var method = "hub.modes.cancel_switch"
    override var id = RequestUtils.generateId(method)
    var params = Params()
}
