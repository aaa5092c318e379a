/*
 * Builds SmartStart provisioning request bodies. Add, update and remove each wrap a Params object
 * that the caller builds in its request type, and list takes no arguments. All four go through
 * BodyBuilder.buildReqBody with plain Moshi.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.builder

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddProvisioning
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ListProvisioning
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RemoveProvisioning
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.UpdateProvisioning
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody

object SmartStartBodyBuilder {

    /**
     * No field of params is checked here; it is serialized as given.
     */
    fun addProvisioning(params: AddProvisioning.Params): WsRequestBody {
        val reqBody = AddProvisioning(params)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun listProvisioning(): WsRequestBody {
        val reqBody = ListProvisioning()
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun removeProvisioning(params: RemoveProvisioning.Params): WsRequestBody {
        val reqBody = RemoveProvisioning(params)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun updateProvisioning(params: UpdateProvisioning.Params): WsRequestBody {
        val reqBody = UpdateProvisioning(params)
        return BodyBuilder.buildReqBody(reqBody)
    }

}
