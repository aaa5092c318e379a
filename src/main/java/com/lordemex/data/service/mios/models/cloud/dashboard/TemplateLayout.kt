/*
 * Maps a layout object with an id, columns, rows and a "layout" array of TemplateLayoutElement
 * entries; every field is nullable and defaults to null.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateLayout(
    @JsonProperty("id")
    @get:JsonProperty("id")
    val id: String? = null,
    @JsonProperty("columns")
    @get:JsonProperty("columns")
    val columns: Int? = null,
    @JsonProperty("rows")
    @get:JsonProperty("rows")
    val rows: Int? = null,
    @JsonProperty("layout")
    @get:JsonProperty("layout")
    val layoutElements: List<TemplateLayoutElement>? = null
)
