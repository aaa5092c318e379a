/*
 * Carries a device setting's new value, typed as Any, with an optional status.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class DeviceSettingValueUpdated(
    val _id: String,
    val deviceId: String,
    val value: Any,
    val status: String?
)
