/*
 * Builds a hub.modes.switch request for one mode id; the id field comes from
 * RequestUtils.generateId applied to the method string.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class ModesSwitch(modeId: String) : IRequestBody {

    override var method = "hub.modes.switch"
    override var id = RequestUtils.generateId(method)
    var params = Params(modeId)

    data class Params(
        val modeId: String,
    ) : Serializable
}
