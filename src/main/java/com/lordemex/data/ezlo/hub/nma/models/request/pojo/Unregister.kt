/*
 * Blocking request body that unregisters by serial; the serial is the only parameter sent.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class Unregister(serial: String) : IBlockingRequestBody {
    override var method: String = "unregister"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(serial)

    class Params(var serial: String) : Serializable
}
