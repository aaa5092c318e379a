/*
 * Groups other GlobalSceneParam values under "parameters"; being one itself, these parameter
 * groups can nest inside each other.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneOrParam(
    @JsonProperty("parameters")
    @get:JsonProperty("parameters")
    val parameters: List<GlobalSceneParam>? = emptyList()
) : GlobalSceneParam
