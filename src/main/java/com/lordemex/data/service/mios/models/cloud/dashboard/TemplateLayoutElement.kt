/*
 * Maps four integer bounds from JSON keys colStart, colEnd, rowStart and rowEnd; the two column
 * keys become columnStart and columnEnd in Kotlin.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateLayoutElement(
    @JsonProperty("colStart")
    @get:JsonProperty("colStart")
    val columnStart: Int? = null,
    @JsonProperty("colEnd")
    @get:JsonProperty("colEnd")
    val columnEnd: Int? = null,
    @JsonProperty("rowStart")
    @get:JsonProperty("rowStart")
    val rowStart: Int? = null,
    @JsonProperty("rowEnd")
    @get:JsonProperty("rowEnd")
    val rowEnd: Int? = null
)
