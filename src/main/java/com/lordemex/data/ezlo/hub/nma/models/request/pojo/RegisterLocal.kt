/*
 * Builds a blocking hub.offline.login.ui request with the user and token carried in mutable
 * Params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class RegisterLocal(user: String, token: String) : IBlockingRequestBody {

    override var method: String = "hub.offline.login.ui"
    /**
     * Declared after method on purpose, because Kotlin runs property initializers in declaration
     * order.
     */
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(user, token)

    class Params(var user: String, var token: String) : Serializable
}
