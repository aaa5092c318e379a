/*
 * Generic Jackson envelope wrapping typed data with complete and status strings.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Nothing has a default or is nullable, so all three properties must be supplied.
 */
data class CloudResponse<T>(
    @JsonProperty(value = "data")
    @get:JsonProperty(value = "data")
    val data: T,
    @JsonProperty(value = "complete")
    @get:JsonProperty(value = "complete")
    val complete: String,
    @JsonProperty(value = "status")
    @get:JsonProperty(value = "status")
    val status: String,
)
