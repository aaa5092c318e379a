/*
 * Jackson builds this response through the constructor, reading key and timestamp_expire into key
 * and expireTimestamp (a Long).
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

internal data class BounceSetResponse(
        @param:JsonProperty("key")
        val key: String,

        @param:JsonProperty("timestamp_expire")
        val expireTimestamp: Long
)
