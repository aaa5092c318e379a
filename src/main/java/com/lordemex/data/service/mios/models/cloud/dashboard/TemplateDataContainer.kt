/*
 * Pairs two TemplateData values keyed "portrait" and "landscape"; either may be null, so check
 * before use.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class TemplateDataContainer(
    @JsonProperty("portrait")
    @get:JsonProperty("portrait")
    val portrait: TemplateData? = null,
    @JsonProperty("landscape")
    @get:JsonProperty("landscape")
    val landscape: TemplateData? = null
)
