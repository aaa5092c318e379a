/*
 * Groups nested GlobalSceneParam values under the JSON key parameters, and being a
 * GlobalSceneParam itself lets groups nest inside one another.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneAndParam(
    @JsonProperty("parameters") val parameters: List<GlobalSceneParam>? = emptyList()
): GlobalSceneParam
