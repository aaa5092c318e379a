/*
 * Jackson model of text and target parameters for a command.
 */
package com.lordemex.data.service.mios.models.cloud.voi

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops only explicit nulls, and the empty-string defaults are still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Parameters(
    @JsonProperty("text")
    val text: String? = "",
    @JsonProperty("target")
    val target: String? = ""
)
