/*
 * Builds the body of a hub.item.dictionary.value.add request that adds one PIN code entry to the
 * dictionary item itemId. The init block wraps the code and name in Value, places Value in an
 * Element typed as ADD_PIN_CODE, and places that Element in Params together with the item id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.pincodes.PinCode
import java.io.Serializable

class AddNewPinCode(pinCode: PinCode, itemId: String) : IRequestBody {

    override var method: String = "hub.item.dictionary.value.add"

    /**
     * This must come after method because property initializers run in declaration order; placed
     * above it, generateId would receive an uninitialized method.
     */
    override var id: String = RequestUtils.generateId(method)

    var params: Params

    init {
        val itemName = ItemsNames.ADD_PIN_CODE.itemName
        // The PIN code goes into Value.code and the display name into Value.name. Null becomes "".
        val code = pinCode.pinCode ?: ""
        val displayName = pinCode.name ?: ""

        val codeValue = Value(code, displayName)
        val element = Element(itemName, codeValue)

        params = Params(itemId, element)
    }

    data class Params(var _id: String, var element: Element) : Serializable

    data class Element(var type: String, var value: Value) : Serializable

    data class Value(var code: String, var name: String) : Serializable

}
