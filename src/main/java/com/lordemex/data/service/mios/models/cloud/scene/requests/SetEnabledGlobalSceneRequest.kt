/*
 * JSON payload pairing a scene uuid with an integer enabled value; both are required.
 */
package com.lordemex.data.service.mios.models.cloud.scene.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class SetEnabledGlobalSceneRequest(
    @JsonProperty("uuid") val uuid: String,
    @JsonProperty("enabled") val enabled: Int
)
