/*
 * Builds the request body that sets one item's value, carrying the item id and the value into
 * Params.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetItemValue(
    itemid: String,
    value: Any
) : IRequestBody {

    override var method = "hub.item.value.set"
    override var id = RequestUtils.generateId(method)

    /**
     * value is typed Any, so the caller decides whether a number, boolean, string or other object
     * is sent; itemid is stored as _id.
     */
    data class Params(val _id: String, val value: Any) : Serializable

    var params = Params(itemid, value)
}
