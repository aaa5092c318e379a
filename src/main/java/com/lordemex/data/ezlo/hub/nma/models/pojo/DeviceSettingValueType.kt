package com.lordemex.data.ezlo.hub.nma.models.pojo

/**
 * The valueType strings a device setting (hub.device.settings.list) comes with.
 */
enum class DeviceSettingValueType(val valueType: String) {
    INT("int"),
    BOOL("bool"),
    TOKEN("token"),
    ARRAY("array"),
    RGB("rgb"),
    TEMPERATURE("temperature"),
    ACTION("action"),
    SINGLE("single")
}
