/*
 * Carries a non-null, untyped parameters list that defaults to empty, unlike the nullable
 * GlobalSceneParam lists of its sibling types.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneManualParam(
    @JsonProperty("parameters") val parameters: List<Any> = emptyList()
): GlobalSceneParam
