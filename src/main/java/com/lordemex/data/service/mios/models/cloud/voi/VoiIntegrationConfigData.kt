/*
 * Jackson-bound configuration for one integration: a name, public config entries keyed by string,
 * an entity config and an integer enabled flag, each under its snake_case JSON key.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiIntegrationConfigData constructor(
    @JsonProperty("name") @get:JsonProperty("name") val name: String,
    @JsonProperty("config_public") @get:JsonProperty("config_public") val configPublic: Map<String, ConfigUrlData>,
    @JsonProperty("config_entity") @get:JsonProperty("config_entity") val configEntity: ConfigEntityItem,
    @JsonProperty("enabled") @get:JsonProperty("enabled") val enabled: Int
)
