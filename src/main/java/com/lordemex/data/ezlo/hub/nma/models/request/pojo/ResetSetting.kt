/*
 * Asks the hub to reset one device setting; the setting id, not the device id, goes out as
 * params._id.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

class ResetSetting(settingId: String) : IRequestBody {

    override var method = "hub.device.setting.reset"
    override var id = RequestUtils.generateId(method)
    var params = Params(settingId)

    data class Params(val _id: String) : Serializable
}
