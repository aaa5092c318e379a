/*
 * Holds one device configuration setting with its value, limits, labels and enum options. Its
 * Z-Wave parameter number and size are read from the info map.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import com.lordemex.data.service.mios.models.Text

data class DeviceSetting(
    val _id: String,
    val deviceId: String,
    val status: String?,
    val info: Map<String, Int>? = null,
    val label: Text,
    val description: Text? = null,
    val valueType: String,
    val valueMin: Int? = null,
    val valueMax: Int? = null,
    val value: Any? = null,
    val valueDefault: Any? = null,
    val scale: String?,
    val elementType: String? = null,
    val elementsMaxNumber: Int? = null,
    val enum: Map<String, Text>? = null,
    val isDefaultParameter: Boolean = true,
    val format: String = "dec",
) {
    /**
     * Falls back to 0 when info is null or has no such key.
     */
    val parameterNumber: Int
        get() = info?.get("zwave.parameter_number") ?: 0

    /**
     * Defaults to 1 when info is null or has no such key.
     */
    val parameterSize: Int
        get() = info?.get("zwave.parameter_size") ?: 1

    /**
     * True only when elementType is exactly "zwave_configuration".
     */
    val isGeneralSetting: Boolean
        get() = elementType == "zwave_configuration"

}
