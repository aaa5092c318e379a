/*
 * Holds nested GlobalSceneParam operands under the JSON key parameters; the list is nullable and
 * defaults to empty.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneNotEqualParam(
    @JsonProperty("parameters") val parameters: List<GlobalSceneParam>? = emptyList()
): GlobalSceneParam
