/*
 * JSON payload naming a scene by uuid, with delete defaulting to 1.
 */
package com.lordemex.data.service.mios.models.cloud.scene.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteGlobalSceneRequest(
    @JsonProperty("uuid") val uuid: String,
    @JsonProperty("delete") val delete: Int = 1
)
