/*
 * Immutable record of a dictionary update for one item, with device, room and notification details
 * plus an untyped element payload.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

/**
 * With no defaults, every argument must be supplied, and only notifications and element accept
 * null.
 */
data class ItemDictionaryUpdated(
    val _id: String,
    val deviceId: String,
    val deviceName: String,
    val deviceCategory: String,
    val deviceSubcategory: String,
    val serviceNotification: Boolean,
    val roomName: String,
    val userNotification: Boolean,
    val notifications: String?,
    val name: String,
    val operation: String,
    val element: Any?
)
