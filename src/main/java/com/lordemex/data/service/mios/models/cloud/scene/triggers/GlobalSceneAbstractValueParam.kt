/*
 * Carries six optional strings mapped to JSON keys. As a GlobalSceneParam, it can sit inside the
 * parameters list of the other param types.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves out every null field when Jackson writes this object, so unset fields are
 * omitted instead of being sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GlobalSceneAbstractValueParam(
    @JsonProperty("abstract") val abstract: String? = null,
    @JsonProperty("capability") val capability: String? = null,
    @JsonProperty("variable") val variable: String? = null,
    @JsonProperty("transform") val transform: String? = null,
    @JsonProperty("push") val push: String? = null,
    @JsonProperty("command") val command: String? = null
) : GlobalSceneParam
