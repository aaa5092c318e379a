/*
 * Only _id is required; every other field defaults to null, so a value can be built from the id
 * alone, with dsk as a list of integers.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class ProvisioningAddedInfo(
    val _id: String,
    val addingMode: String? = null,
    val dsk: List<Int>? = null,
    val name: String? = null,
    val node: Int? = null,
    val room: String? = null,
    val securityModes: List<String>? = null,
    val status: String? = null
)
