/*
 * Scene trigger parameter carrying one optional integer, read and written under the JSON key
 * "value".
 */
package com.lordemex.data.service.mios.models.cloud.scene.triggers

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneStaticParam(
  @JsonProperty("value")
  @get:JsonProperty("value")
  val value: Int? = null
) : GlobalSceneParam
