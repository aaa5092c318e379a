/*
 * Immutable holder for one device parameter: its id, byte size, integer value, status and format.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class CustomDeviceSetting(
    val key: String,
    val parameterId: Int,
    val name: String,
    val description: String,
    val size: Int,
    val value: Int,
    val status: String,
    val format: String
)
