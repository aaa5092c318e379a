/*
 * Sets one device setting by its id; value is Any?, so the caller passes whatever shape the
 * setting's valueType needs, null included.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class SetDeviceSettingValue(settingId: String, value: Any?) : IRequestBody {

    override var method = "hub.device.setting.value.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(settingId, value)

    data class Params(
        val _id: String,
        val value: Any?
    ) : Serializable
}
