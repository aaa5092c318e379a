/*
 * Jackson model describing one referenced item by type, uuid and id.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three are nullable strings, including id, and default to null.
 */
data class MetaValue(
    @JsonProperty(value = "type")
    @get:JsonProperty(value = "type")
    val type: String? = null,
    @JsonProperty(value = "uuid")
    @get:JsonProperty(value = "uuid")
    val uuid: String? = null,
    @JsonProperty(value = "id")
    @get:JsonProperty(value = "id")
    val id: String? = null
)
