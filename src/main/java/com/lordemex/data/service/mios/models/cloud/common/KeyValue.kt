/*
 * Jackson model of a key's payload as three optional strings: string, hash and type.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property defaults to null when its JSON key is absent.
 */
data class KeyValue(
    @JsonProperty(value = "string")
    @get:JsonProperty(value = "string")
    val string: String? = null,
    @JsonProperty(value = "hash")
    @get:JsonProperty(value = "hash")
    val hash: String? = null,
    @JsonProperty(value = "type")
    @get:JsonProperty(value = "type")
    val type: String? = null,
)
