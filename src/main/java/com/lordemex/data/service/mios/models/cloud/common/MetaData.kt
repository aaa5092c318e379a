/*
 * Jackson model holding entity and target metadata, each a MetaValue.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON "entity" and "target" map to entityMeta and targetMeta.
 */
data class MetaData(
    @JsonProperty(value = "entity")
    @get:JsonProperty(value = "entity")
    val entityMeta: MetaValue? = null,
    @JsonProperty(value = "target")
    @get:JsonProperty(value = "target")
    val targetMeta: MetaValue? = null
)
