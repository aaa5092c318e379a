package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

/**
 * Adds a Z-Wave SmartStart provisioning entry; the caller builds Params.
 */
class AddProvisioning(val params: Params) : IRequestBody {

    override var method = "hub.addons.zwave.nodes.provisioning.add"
    override var id = RequestUtils.generateId(method)

    data class Params(
        val dsk: List<Int>,
        val name: String,
        val room: String? = null,
        val securityModes: List<String>? = null
    )
}
