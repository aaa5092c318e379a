/*
 * Wraps a list of nested GlobalSceneParam values under the JSON key parameters and is itself a
 * GlobalSceneParam, so it can nest.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneAbstractCommandParam(
    @JsonProperty("parameters") val parameters: List<GlobalSceneParam>? = emptyList()
): GlobalSceneParam
