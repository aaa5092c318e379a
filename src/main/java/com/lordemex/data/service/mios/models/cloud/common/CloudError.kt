/*
 * Jackson model pairing an error code with error text, both strings.
 */
package com.lordemex.data.service.mios.models.cloud.common

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to null, so either may be missing in the JSON.
 */
data class CloudError(
    @JsonProperty(value = "error_code") @get:JsonProperty(value = "error_code") val errorCode: String? = null,
    @JsonProperty(value = "error_text") @get:JsonProperty(value = "error_text") val errorText: String? = null
)
