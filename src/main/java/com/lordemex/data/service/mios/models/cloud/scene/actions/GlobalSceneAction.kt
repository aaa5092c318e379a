/*
 * Jackson-mapped scene action holding an optional name and an optional list of parameters.
 */
package com.lordemex.data.service.mios.models.cloud.scene.actions

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneAction(
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("parameters") val parameters: List<GlobalSceneActionParam>? = null
)
