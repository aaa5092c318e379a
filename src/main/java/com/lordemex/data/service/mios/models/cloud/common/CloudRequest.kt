/*
 * Generic Jackson envelope that names a call, wraps typed params and carries a version string.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The version defaults to "1"; passing null omits it from the written JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CloudRequest<T>(
    @JsonProperty(value = "call")
    @get:JsonProperty(value = "call")
    val call: String,
    @JsonProperty(value = "params")
    @get:JsonProperty(value = "params")
    val params: T,
    @JsonProperty(value = "version")
    @get:JsonProperty(value = "version")
    val version: String? = "1",
)
