/*
 * Builds the account and connection request bodies for the hub socket: each method wraps its
 * arguments in the matching request object and hands it to BodyBuilder.buildReqBody, which
 * serializes it with a plain Moshi instance.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.builder

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.GetInfo
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.LoginToNma
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RegisterLocal
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RegisterRelay
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Unregister
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody

object AccountReqBodyBuilder {

    fun getInfo(): WsRequestBody {
        val reqBody = GetInfo()
        return BodyBuilder.buildReqBody(reqBody)
    }

    /**
     * Arguments reach LoginToNma by position in the order received, so swapping the two signature
     * strings at a call site would put them in the wrong fields without any error.
     */
    fun loginToNma(mMSAuth: String, mMSAuthSig: String, pK_Device: String): WsRequestBody {
        val reqBody = LoginToNma(mMSAuth, mMSAuthSig, pK_Device)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun registerLocal(user: String, token: String): WsRequestBody {
        val reqBody = RegisterLocal(user, token)
        return BodyBuilder.buildReqBody(reqBody)
    }

    fun registerRelay(pkDeviceId: String): WsRequestBody {
        val request = RegisterRelay(pkDeviceId)
        return BodyBuilder.buildReqBody(request)
    }


    fun unregister(pkDeviceId: String): WsRequestBody {
        val request = Unregister(pkDeviceId)
        return BodyBuilder.buildReqBody(request)
    }

}
