/*
 * Holds the general dashboard style as a Jackson-mapped data class with camelCase JSON keys and
 * only optional fields.
 */
package com.lordemex.data.service.mios.models.cloud.dashboard

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * fontSize is a String here but an Int in StateStyleSettings, so copying between the two needs a
 * conversion.
 */
data class StyleSettings(@JsonProperty("useBackgroundImage") @get:JsonProperty("useBackgroundImage") val useBackgroundImage: Boolean? = null,
                         @JsonProperty("backgroundImage") @get:JsonProperty("backgroundImage") val backgroundImage: String? = null,
                         @JsonProperty("backgroundColor") @get:JsonProperty("backgroundColor") val backgroundColor: String? = null,
                         @JsonProperty("fontFamily") @get:JsonProperty("fontFamily") val fontFamily: String? = null,
                         @JsonProperty("fontSize") @get:JsonProperty("fontSize") val fontSize: String? = null)
