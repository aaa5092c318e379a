/*
 * Builds the request body that removes one dictionary value from a hub item, keyed by the pin
 * code's user code id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.pincodes.PinCode
import java.io.Serializable

class DeletePinCode(
    pinCode: PinCode,
    itemId: String
) : IRequestBody {
    override var method = "hub.item.dictionary.value.remove"
    override var id: String = RequestUtils.generateId(method)
    var params: Params

    init {
        // A null user code id is sent as an empty key.
        params = Params(itemId, pinCode.userCodeId.orEmpty())
    }

    data class Params(
        var _id: String,
        var key: String,
    ) : Serializable
}
