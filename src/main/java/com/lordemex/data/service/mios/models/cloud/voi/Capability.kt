/*
 * Jackson model whose text_command field nests Variables, then Value, holding text.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class Capability(
    @JsonProperty("text_command")
    val textCommand: Variables? = null
)
