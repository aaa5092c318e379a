/*
 * Jackson model with one required userKey string, so a missing key fails deserialization.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfigEntityItem(
    @JsonProperty("userKey")
    val userKey: String
)
