/*
 * Builds the request body that sends a device id and an item id together as Params under the
 * method name setItemShow.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetItemShow(
    deviceId: String, itemId: String
) : IRequestBody {

    override var method = "setItemShow"
    override var id = RequestUtils.generateId(method)

    /**
     * Both ids are passed through without any checks.
     */
    data class Params(
        val deviceId: String,
        val itemId: String
    ) : Serializable

    var params = Params(deviceId, itemId)
}
