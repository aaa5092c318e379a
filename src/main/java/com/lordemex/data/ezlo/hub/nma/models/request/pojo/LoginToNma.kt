package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * First request on a relay connection: signs the user in with the MMS auth token and signature.
 */
class LoginToNma(mMSAuth: String, mMSAuthSig: String, pK_Device: String) : IBlockingRequestBody {

    override var method: String = "loginUserMios"
    override var id: String = RequestUtils.generateId(method)
    var params: Params = Params(mMSAuth, mMSAuthSig, pK_Device)

    class Params(var MMSAuth: String, var MMSAuthSig: String, var PK_Device: String) : Serializable
}
