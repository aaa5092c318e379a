/*
 * Jackson-mapped parameter of a scene action, where every field is an optional string that
 * defaults to null.
 */
package com.lordemex.data.service.mios.models.cloud.scene.actions

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL makes Jackson leave out unset fields when writing JSON instead of writing them as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GlobalSceneActionParam(
    @JsonProperty("abstract") val `abstract`: String? = null,
    @JsonProperty("capability") val capability: String? = null,
    @JsonProperty("command") val command: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("value") val value: String? = null,
    @JsonProperty("transform") val transform: String? = null
)
