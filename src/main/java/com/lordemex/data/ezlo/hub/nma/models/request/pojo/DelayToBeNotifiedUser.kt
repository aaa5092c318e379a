/*
 * Sets the alarm delay of the hub's modes; the integer goes out unchanged as params.delay.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DelayToBeNotifiedUser(delay: Int) : IRequestBody {

    override var method = "hub.modes.alarm_delay.set"
    override var id = RequestUtils.generateId(method)
    /**
     * No range check is made: any Int, negative or zero included, is sent as given.
     */
    var params = Params(delay)

    data class Params(val delay: Int) : Serializable
}
