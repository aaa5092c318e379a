/*
 * Builds a provisioning-removal request from a Params the caller supplies, which holds a list of
 * strings.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils

/**
 * A read-only constructor property, so params is fixed once the request exists.
 */
class RemoveProvisioning(val params: Params) : IRequestBody {

    override var method = "hub.addons.zwave.nodes.provisioning.remove"
    override var id = RequestUtils.generateId(method)

    data class Params(
        val provisioning: List<String>
    )
}
