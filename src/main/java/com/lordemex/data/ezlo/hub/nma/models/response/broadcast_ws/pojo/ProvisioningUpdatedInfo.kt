/*
 * Pairs a required _id with an optional Product and room, both defaulting to null.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Product

data class ProvisioningUpdatedInfo(
    val _id: String,
    val product: Product? = null,
    val room: String? = null
)
