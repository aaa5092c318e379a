/*
 * Sets the hub's switch-to delay for modes; the integer goes out unchanged as
 * params.switchToDelay, with no range check.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DelayToSwitchMode(switchToDelay: Int) : IRequestBody {

    override var method = "hub.modes.switch_to_delay.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(switchToDelay)

    data class Params(val switchToDelay: Int) : Serializable
}
