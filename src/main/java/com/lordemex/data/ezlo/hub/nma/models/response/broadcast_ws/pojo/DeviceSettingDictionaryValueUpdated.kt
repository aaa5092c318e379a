/*
 * Holds a device-setting dictionary change: element maps keys to Value wrappers, each nesting one
 * CustomSetting.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class DeviceSettingDictionaryValueUpdated(
    val _id: String,
    val deviceId: String,
    val element: Map<String, Value>,
    val operation: String
) {
    class Value(
        val value: CustomSetting
    )

    class CustomSetting(
        val number: Int,
        val name: String,
        val description: String,
        val size: Int,
        val value: Int,
        val status: String,
        val format: String
    )

    /**
     * Pairs each operation keyword with a constant; nothing here converts the String operation
     * field to this enum.
     */
    enum class Operation(val operation: String) {
        ADDED("added"),
        UPDATED("updated"),
        REMOVED("removed")
    }
}
