/*
 * Jackson model pairing a key's value with its metadata.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON "data" maps to keyValue and "meta" maps to metaData.
 */
data class KeyData(
    @JsonProperty(value = "data")
    @get:JsonProperty(value = "data")
    val keyValue: KeyValue? = null,
    @JsonProperty(value = "meta")
    @get:JsonProperty(value = "meta")
    val metaData: MetaData? = null
)
