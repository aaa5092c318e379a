/*
 * Pairs two string ids keyed "portrait" and "landscape", the same keys TemplateDataContainer uses;
 * either may be null.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateId(
    @JsonProperty("portrait")
    @get:JsonProperty("portrait")
    val portrait: String? = null,
    @JsonProperty("landscape")
    @get:JsonProperty("landscape")
    val landscape: String? = null
)
