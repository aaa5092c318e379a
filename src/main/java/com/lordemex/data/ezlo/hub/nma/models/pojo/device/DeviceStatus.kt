/*
 * Maps raw status strings to enum constants; any unmatched string falls back to OK.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device

enum class DeviceStatus(val value: String) {
    OK("idle"),
    BROKEN("broken");

    companion object {
        fun fromValue(value: String): DeviceStatus {
            return values().find { it.value == value } ?: OK
        }
    }
}
