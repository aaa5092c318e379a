/*
 * Request body that sets a Z-Wave node's provisioning entry from a params object the caller
 * supplies.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

class UpdateProvisioning(
    val params: Params
) : IRequestBody {
    override var method: String = "hub.addons.zwave.nodes.provisioning.set"
    override var id: String = RequestUtils.generateId(method)

    data class Params(
        val _id: String,
        val product: Product? = null,
        val type: com.lordemex.data.ezlo.hub.nma.models.request.pojo.Type? = null,
        val maxRequestInterval: Int? = null,
        val uuid: String? = null,
        val name: String? = null,
        val room: String? = null,
        val securityModes: List<String>? = null
    )
}
