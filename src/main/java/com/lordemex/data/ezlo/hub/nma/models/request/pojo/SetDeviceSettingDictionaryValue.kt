package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import com.lordemex.data.ezlo.hub.nma.utils.RequestUtils
import java.io.Serializable

/**
 * Sets one entry of a dictionary setting (a custom Z-Wave configuration parameter): key names the
 * entry, value holds it. A null value is left out of the JSON.
 */
class SetDeviceSettingDictionaryValue(settingId: String, key: String, value: Value?) : IRequestBody {

    override var method = "hub.device.setting.dictionary.value.set"
    override var id = RequestUtils.generateId(method)
    var params = Params(settingId, key, value)

    data class Params(
        val _id: String,
        val key: String,
        val value: Value?
    ) : Serializable

    /**
     * Same fields as an entry of a "zwave_configuration" dictionary (see CustomDeviceSetting).
     */
    data class Value(
        val number: Int,
        val name: String,
        val description: String,
        val size: Int,
        val value: Int,
        val format: String
    ) : Serializable
}
