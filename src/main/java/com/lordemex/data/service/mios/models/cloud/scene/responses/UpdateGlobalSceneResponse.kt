/*
 * Holds the uuid and status strings Jackson maps from a global scene update reply; both default to
 * null.
 */
package com.lordemex.data.service.mios.models.cloud.scene.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateGlobalSceneResponse(
    @JsonProperty("uuid") val uuid: String? = null,
    @JsonProperty("status") val status: String? = null
)
