/*
 * JSON payload carrying a single required uuid field for a scene.
 */
package com.lordemex.data.service.mios.models.cloud.scene.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class GetGlobalSceneRequest(
    @JsonProperty("uuid") val uuid: String
)
