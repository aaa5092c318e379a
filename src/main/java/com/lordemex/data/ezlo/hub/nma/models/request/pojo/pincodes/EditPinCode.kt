package com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.IRequestBody
import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import com.lordemex.data.models.devices.pincodes.PinCode
import java.io.Serializable

class EditPinCode(
    pinCode: PinCode,
) : IRequestBody {
    override var method = "hub.item.dictionary.value.set"
    override var id: String = RequestUtils.generateId(method)
    var params: Params

    init {
        // The user code id is the dictionary key and the valueType is the element type. Null pin, name or id
        // become empty strings, and a missing valueType falls back to the dictionary type.
        params = Params(
            pinCode.userCodeId.orEmpty(),
            pinCode.userCodeId.orEmpty(),
            AddNewPinCode.Element(pinCode.valueType ?: ItemsNames.TYPE_DICTIONARY.itemName,AddNewPinCode.Value(pinCode.pinCode.orEmpty(),pinCode.name.orEmpty()))
        )
    }

    data class Params(
        var _id: String,
        var key: String,
        var element: AddNewPinCode.Element
    ) : Serializable
}
