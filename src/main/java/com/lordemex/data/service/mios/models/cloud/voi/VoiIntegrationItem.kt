/*
 * A light integration entry that holds only a name and an integer enabled flag, each mapped to the
 * matching JSON key.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiIntegrationItem constructor(
    @JsonProperty("name") @get:JsonProperty("name") val name: String,
    @JsonProperty("enabled") @get:JsonProperty("enabled") val enabled: Int
)
