/*
 * Sets the hub's disarmedDefault flag for the mode that modeId names; params carry the mode id and
 * the new boolean.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class DefaultDisarmedDevice(modeId: String, disarmedDefault: Boolean) : IRequestBody {

    override var method = "hub.modes.disarmed_default.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(modeId, disarmedDefault)

    data class Params(
        val modeId: String,
        val disarmedDefault: Boolean
    ) : Serializable
}
