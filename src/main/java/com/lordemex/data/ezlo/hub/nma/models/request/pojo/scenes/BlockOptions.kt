package com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes

import com.squareup.moshi.Json

/**
 * Block that contains options, associated with the element
 */
data class BlockOptions (

    /**
     * Specifies the method that interprets the data
     */
    @Json(name = "method")
    val method : HubScenesMethod
)
