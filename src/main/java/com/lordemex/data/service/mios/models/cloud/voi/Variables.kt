/*
 * Wraps a Value under the variables key; null when absent.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class Variables(
    @JsonProperty("variables")
    val variables: Value? = null
)
