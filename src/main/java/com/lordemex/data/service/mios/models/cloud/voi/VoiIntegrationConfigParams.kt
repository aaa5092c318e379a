/*
 * Jackson model carrying a list of uuids under the JSON key "uuids".
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class VoiIntegrationConfigParams constructor(
    @JsonProperty("uuids") @get:JsonProperty("uuids") val uuids: List<String>
)
