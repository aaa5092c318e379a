/*
 * Holds one hub house mode: its name, delays and device lists; notifications default to null and
 * device lists to empty.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class HubHouseMode(
    val _id: String,
    val name: String,
    val description: String?,
    val disarmedDefault: Boolean,
    val switchToDelay: Int,
    val alarmDelay: Int,
    val notifications: Array<String>? = null,
    val disarmedDevices: List<String> = emptyList(),
    val alarmsOffDevices: List<String> = emptyList()
) {
}
