/*
 * Wraps the JSON "integrations" object as a map from string key to a name-and-enabled integration
 * entry.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiIntegrationsListData constructor(
    @JsonProperty("integrations") @get:JsonProperty("integrations") val integrations: Map<String, VoiIntegrationItem>,
)
