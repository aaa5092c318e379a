/*
 * Scene trigger parameter pairing two optional integers, "value" and "transform", both null when
 * omitted from the Kotlin constructor.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneTargetStatusParam(
  @JsonProperty("value")
  @get:JsonProperty("value")
  val value: Int? = null,
  @JsonProperty("transform")
  @get:JsonProperty("transform")
  val transform: Int? = null
) : GlobalSceneParam
