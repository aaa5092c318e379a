/*
 * Builds a blocking register request whose only parameter is a serial; id is derived from the
 * method name when the object is built.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class RegisterRelay(serial: String) : IBlockingRequestBody {

    override var method: String = "register"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(serial)

    class Params(var serial: String) : Serializable
}
