/*
 * Innermost level of the text_command reply, holding one nullable text string.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonProperty

data class Value(
    @JsonProperty("text")
    val text: String? = null
)
