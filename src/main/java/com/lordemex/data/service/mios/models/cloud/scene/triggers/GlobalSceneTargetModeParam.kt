/*
 * Scene trigger parameter with one optional integer bound to JSON "value", the same shape as
 * GlobalSceneStaticParam.
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneTargetModeParam(
  @JsonProperty("value")
  @get:JsonProperty("value")
  val value: Int? = null
) : GlobalSceneParam
