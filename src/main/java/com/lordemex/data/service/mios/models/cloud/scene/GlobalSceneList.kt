/*
 * Wraps the array of scenes found under the JSON key "list".
 */
package com.lordemex.data.service.mios.models.cloud.scene

import com.fasterxml.jackson.annotation.JsonProperty

data class GlobalSceneList(@JsonProperty("list") val scenes: List<GlobalScene>? = null)
